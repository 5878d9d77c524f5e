/*
 * Creates MainPresenter objects. get() passes a PasswordModel and a MainView to the constructor,
 * then sets the CommonPresenter, RxErrorHandler and Application fields through
 * MainPresenterInjector. The five providers are stored without being called and are queried on
 * each get(), so every call constructs a new presenter.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.app.Application;

import com.nordaza.record.screen.core.contract.MainView;
import com.nordaza.record.screen.core.contract.PasswordModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<PasswordModel> modelProvider;

    private final Provider<MainView> viewProvider;

    private final Provider<CommonPresenter> commonPresenterProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    public MainPresenterFactory(Provider<PasswordModel> modelProvider, Provider<MainView> viewProvider, Provider<CommonPresenter> commonPresenterProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.commonPresenterProvider = commonPresenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Equivalent to the constructor; no provider is queried until get().
     */
    public static MainPresenterFactory create(Provider<PasswordModel> modelProvider, Provider<MainView> viewProvider, Provider<CommonPresenter> commonPresenterProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider, applicationProvider);
    }

    /**
     * Constructor only: commonPresenter, errorHandler and application stay unset unless
     * MainPresenterInjector is applied afterwards.
     */
    public static MainPresenter newInstance(PasswordModel model, MainView rootView) {
        return new MainPresenter(model, rootView);
    }

    public MainPresenter get() {
        // Injection follows construction, so the MainPresenter constructor runs before
        // commonPresenter, errorHandler or application are assigned and must not depend on them.
        MainPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        MainPresenterInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
        MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        MainPresenterInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }
}
