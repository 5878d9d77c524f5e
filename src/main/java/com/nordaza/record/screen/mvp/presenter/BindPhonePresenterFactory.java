/*
 * Supplies BindPhonePresenter objects to Dagger and passes a BindPhoneModel and a
 * ResetPasswordView to the presenter's constructor. get() resolves both providers and constructs
 * the presenter. It then injects a CommonPresenter and an RxErrorHandler into the presenter's
 * fields through BindPhonePresenterMembersInjector. create() is a static shortcut to the
 * constructor, which stores the four providers.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.core.contract.ResetPasswordView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {
    private final Provider<BindPhoneModel> modelProvider;

    private final Provider<ResetPasswordView> viewProvider;

    private final Provider<CommonPresenter> commonPresenterProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    public BindPhonePresenterFactory(Provider<BindPhoneModel> modelProvider,
                                     Provider<ResetPasswordView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
                                     Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.commonPresenterProvider = commonPresenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public BindPhonePresenter get() {
        BindPhonePresenter instance = new BindPhonePresenter(modelProvider.get(), viewProvider.get());
        // The constructor has already returned at this point, so it cannot depend on
        // commonPresenter or errorHandler. Both are assigned only here.
        BindPhonePresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
        BindPhonePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }

    /**
     * Unlike get(), this skips field injection and leaves commonPresenter and errorHandler for the
     * caller to set.
     */
    public static BindPhonePresenter newInstance(BindPhoneModel model, ResetPasswordView view) {
        return new BindPhonePresenter(model, view);
    }

    /**
     * Arguments must come in the same order as the constructor's parameters: model, view, common
     * presenter, error handler.
     */
    public static BindPhonePresenterFactory create(Provider<BindPhoneModel> modelProvider,
                                                   Provider<ResetPasswordView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
                                                   Provider<RxErrorHandler> errorHandlerProvider) {
        return new BindPhonePresenterFactory(
                modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider);
    }
}
