package com.norvatro.smartcampus_t.app.utils;

import com.jess.arms.e.f_2;
import com.jess.arms.mvp.d_2;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Static helpers only; not meant to be instantiated.
     */
    private RxUtils(){}

    /**
     * 统一线程处理，并在订阅期间显示加载状态
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final d_2 view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                // Order matters: the first subscribeOn puts the upstream work on the io scheduler,
                // and the later subscribeOn(mainThread) makes only the doOnSubscribe above it run
                // on the main thread, so showLoading touches the view there.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> view.showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> view.hideLoading())
                        .compose(f_2.b(view))
                        ;
            }
        };
    }

    /**
     * 与 view 的生命周期绑定
     */
    @Deprecated
    public static <T> LifecycleTransformer<T> bindToLifecycle(d_2 view) {
        return f_2.b(view);
    }
}
