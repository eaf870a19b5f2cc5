package com.norvatro.smartcampus_t.network;

/**
 * Receives filtered response values and request errors from ProgressObserver.
 */
public interface ObserverOnNextOnErrorListener<T> {
    void onNext(T data);

    void onError(Throwable t);
}
