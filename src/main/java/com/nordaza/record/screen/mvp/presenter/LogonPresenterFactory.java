/*
 * Builds LogonPresenter objects from five providers. get() constructs the presenter from a
 * LoginModel and a LoginView, then fills the remaining three fields through
 * LogonPresenterInjector. The providers are stored without being called and are queried again on
 * each get(), so every call constructs a new presenter. Whether the injected dependencies are
 * shared between presenters depends on how those providers are scoped.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.core.contract.LoginView;
import com.nordaza.record.screen.mvp.model.DeviceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogonPresenterFactory implements Factory<LogonPresenter> {
    private final Provider<LoginModel> modelProvider;

    private final Provider<LoginView> viewProvider;

    private final Provider<CommonPresenter> commonPresenterProvider;

    private final Provider<DeviceModel> deviceModelProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    public LogonPresenterFactory(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider, Provider<CommonPresenter> commonPresenterProvider, Provider<DeviceModel> deviceModelProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.commonPresenterProvider = commonPresenterProvider;
        this.deviceModelProvider = deviceModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * A static equivalent of the constructor that only stores the providers; none of them is
     * called until get().
     */
    public static LogonPresenterFactory create(Provider<LoginModel> modelProvider, Provider<LoginView> viewProvider, Provider<CommonPresenter> commonPresenterProvider, Provider<DeviceModel> deviceModelProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        return new LogonPresenterFactory(modelProvider, viewProvider, commonPresenterProvider, deviceModelProvider, errorHandlerProvider);
    }

    /**
     * Runs only the constructor, so a presenter made here has commonPresenter, deviceModel and
     * errorHandler left unset until the injector methods are applied.
     */
    public static LogonPresenter newInstance(LoginModel model, LoginView rootView) {
        return new LogonPresenter(model, rootView);
    }

    public LogonPresenter get() {
        // Constructor arguments are resolved first and the three field injections follow. The
        // LogonPresenter constructor therefore runs before any of those fields is assigned and
        // cannot use them.
        LogonPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        LogonPresenterInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
        LogonPresenterInjector.injectDeviceModel(instance, deviceModelProvider.get());
        LogonPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
