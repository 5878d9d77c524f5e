/*
 * Turns the MyModel from modelProvider into an OrderModel via AppModule.provideOrderModel.
 * proxyProvide carries both the call and the null check, so it can be used without building a
 * factory.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.mvp.model.MyModel;

public final class ProvideOrderModelFactory implements dagger.internal.Factory<OrderModel> {
  private final AppModule module;

  private final javax.inject.Provider<MyModel> modelProvider;

  public ProvideOrderModelFactory(AppModule module, javax.inject.Provider<MyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderModel get() {
    // Each get() fetches a MyModel again from the provider; whether that is a new instance depends
    // on the provider, not on this class.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideOrderModelFactory create(AppModule module, javax.inject.Provider<MyModel> modelProvider) {
    return new ProvideOrderModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideOrderModel(MyModel)}. */
  public static OrderModel proxyProvide(AppModule instance, MyModel model) {
    OrderModel orderModel = instance.provideOrderModel(model);
    dagger.internal.Preconditions.checkNotNull(orderModel, "Cannot return null from a non-@Nullable @Provides method");
    return orderModel;
  }
}
