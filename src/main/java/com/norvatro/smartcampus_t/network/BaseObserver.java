/*
 * Implements an RxJava Observer whose four callbacks are all empty, so subscribing with it
 * directly ignores every event, including errors; it is meant to be overridden. It also carries an
 * interface name, defaulting to an empty string, and an interface parameter string, defaulting to
 * null, which callers set and read back.
 */
package com.norvatro.smartcampus_t.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class BaseObserver<T> implements Observer<T> {

    private String interfaceName = "";
    private String interfaceParam;

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getInterfaceParam() {
        return interfaceParam;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setInterfaceParam(String interfaceParam) {
        this.interfaceParam = interfaceParam;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
