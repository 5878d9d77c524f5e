/*
 * Assigns an RxErrorHandler directly to a FeedbackPresenter's errorHandler field, so that field
 * cannot be private.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterInjector {
    public static void injectErrorHandler(FeedbackPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
