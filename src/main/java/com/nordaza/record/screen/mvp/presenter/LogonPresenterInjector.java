/*
 * Writes three dependencies straight into a LogonPresenter's fields. LogonPresenterFactory.get()
 * calls all of them after construction, and each write needs the matching field to be visible
 * within this package.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.mvp.model.DeviceModel;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogonPresenterInjector {
    public static void injectErrorHandler(LogonPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectDeviceModel(LogonPresenter instance, DeviceModel deviceModel) {
        instance.deviceModel = deviceModel;
    }

    public static void injectCommonPresenter(LogonPresenter instance, CommonPresenter commonPresenter) {
        instance.commonPresenter = commonPresenter;
    }
}
