/*
 * Builds MyPresenter objects from an OrderModel and an OrderView supplied by providers, then sets
 * the error handler through MyPresenterInjector. Nothing is resolved when the factory is created.
 * Each get() queries all three providers and returns a newly constructed presenter.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.core.contract.OrderView;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyPresenterFactory implements Factory<MyPresenter> {
    private final Provider<OrderModel> modelProvider;
    private final Provider<OrderView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public MyPresenterFactory(Provider<OrderModel> modelProvider, Provider<OrderView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MyPresenterFactory create(Provider<OrderModel> modelProvider, Provider<OrderView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        return new MyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    /**
     * Constructs without injection, leaving errorHandler unset.
     */
    public static MyPresenter newInstance(OrderModel model, OrderView rootView) {
        return new MyPresenter(model, rootView);
    }

    public MyPresenter get() {
        // Model and view are fetched in that order before construction; the error handler is
        // assigned afterwards, so the constructor cannot use it.
        MyPresenter instance = newInstance(this.modelProvider.get(), this.viewProvider.get());
        MyPresenterInjector.injectErrorHandler(instance, this.errorHandlerProvider.get());
        return instance;
    }
}
