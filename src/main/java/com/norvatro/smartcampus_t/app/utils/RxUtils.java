/*
 * Static helpers that wrap RxJava observables for a view: they move the work off the main thread,
 * toggle the view's loading indicator, and bind the stream to the view's lifecycle.
 */
package com.norvatro.smartcampus_t.app.utils;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    private RxUtils(){}

    /**
     * 统一线程处理，并在订阅期间显示加载状态
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                // The subscribeOn calls act in order from the bottom up. The lower one,
                // mainThread, runs the doOnSubscribe above it, so showLoading happens on the main
                // thread. The upper one, io, then runs the source's subscription on a background
                // thread. observeOn delivers items on the main thread, and doFinally hides loading
                // after completion, error or disposal.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> view.showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> view.hideLoading())
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
                        ;
            }
        };
    }

    /**
     * 与 view 的生命周期绑定
     */
    @Deprecated
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        return RxLifecycleUtils.bindToLifecycle(view);
    }
}
