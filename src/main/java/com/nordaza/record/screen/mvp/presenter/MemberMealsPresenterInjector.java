/*
 * Assigns an RxErrorHandler to a MemberMealsPresenter's errorHandler field; the factory calls it
 * after construction.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberMealsPresenterInjector {
    public static void injectErrorHandler(MemberMealsPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }
}
