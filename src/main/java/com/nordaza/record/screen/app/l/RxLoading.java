package com.nordaza.record.screen.app.l;

import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxLoading {
    /**
     * Source work is subscribed on the io scheduler; the later subscribeOn only moves the
     * doOnSubscribe hook, so view.showLoading() runs on the main thread before that work starts.
     */
    public static <T> ObservableTransformer<T, T> applyLoading(final IView view) {
        return (Observable<T> observable) -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs once whether the stream completes, errors or is disposed.
                        view.hideLoading();
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(view));
    }

}
