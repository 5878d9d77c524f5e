/*
 * Produces MemberMealsPresenter objects by constructing one from a MemberModel2 and a MemberView,
 * then assigning its error handler through MemberMealsPresenterInjector. The providers are kept
 * and queried again on every get(), giving a new presenter per call.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.core.contract.MemberView;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberMealsPresenterFactory implements Factory<MemberMealsPresenter> {
    private final Provider<MemberModel2> modelProvider;

    private final Provider<MemberView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    public MemberMealsPresenterFactory(Provider<MemberModel2> modelProvider, Provider<MemberView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MemberMealsPresenterFactory create(Provider<MemberModel2> modelProvider, Provider<MemberView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        return new MemberMealsPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    /**
     * Skips the error-handler injection, so a caller using this directly must set errorHandler
     * itself.
     */
    public static MemberMealsPresenter newInstance(MemberModel2 model, MemberView rootView) {
        return new MemberMealsPresenter(model, rootView);
    }

    public MemberMealsPresenter get() {
        // The error handler is assigned only after the constructor returns, so it is not available
        // inside the constructor.
        MemberMealsPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        MemberMealsPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
