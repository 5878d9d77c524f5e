package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.mvp.model.MyModel;

public final class ProvideOrderModelFactory implements c.b.b_2<OrderModel> {
  private final AppModule module;

  private final d.a.a_2<MyModel> modelProvider;

  public ProvideOrderModelFactory(AppModule module, d.a.a_2<MyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderModel get() {
    // modelProvider.get() runs on every call; this factory keeps no instance.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideOrderModelFactory create(AppModule module, d.a.a_2<MyModel> modelProvider) {
    return new ProvideOrderModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideOrderModel(MyModel)}. */
  public static OrderModel proxyProvide(AppModule instance, MyModel model) {
    // provideOrderModel upcasts the MyModel it is given, so the result is null only if the
    // provider gave null.
    OrderModel orderModel = instance.provideOrderModel(model);
    c.b.d_2.a(orderModel, "Cannot return null from a non-@Nullable @Provides method");
    return orderModel;
  }
}
