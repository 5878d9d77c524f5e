/*
 * Sets a MainPresenter's errorHandler, application and commonPresenter fields by direct
 * assignment. MainPresenterFactory.get() calls all three after constructing the presenter, so
 * those fields cannot be private.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterInjector {
    public static void injectErrorHandler(MainPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectApplication(MainPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectCommonPresenter(MainPresenter instance, CommonPresenter commonPresenter) {
        instance.commonPresenter = commonPresenter;
    }
}
