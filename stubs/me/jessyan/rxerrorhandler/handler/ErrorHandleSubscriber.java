// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler) ErrorHandleSubscriber, which Maven Central does not serve.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mErrorHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mErrorHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    /** Hands the error to the global ResponseErrorListener; overrides call super to keep that. */
    @Override
    public void onError(@NonNull Throwable t) {
        mErrorHandler.handleError(t);
    }
}
