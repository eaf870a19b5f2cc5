package com.norvatro.smartcampus_t.network;

/**
 * Receives each value an observer passes on after filtering failed responses.
 */
public interface ObserverOnNextListener<T> {
    void onNext(T data);
}
