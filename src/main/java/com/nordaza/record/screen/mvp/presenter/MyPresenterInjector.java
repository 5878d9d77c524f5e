/*
 * Assigns an RxErrorHandler to a MyPresenter's errorHandler field, which must be non-private for
 * this write.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyPresenterInjector {
    public static void injectErrorHandler(MyPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
