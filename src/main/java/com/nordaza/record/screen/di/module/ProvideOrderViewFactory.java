/*
 * Reads the OrderView stored in an AppModule and returns it, refusing null.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.OrderView;

public final class ProvideOrderViewFactory implements dagger.internal.Factory<OrderView> {
  private final AppModule module;

  public ProvideOrderViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OrderView get() {
    return proxyProvide(module);
  }

  public static ProvideOrderViewFactory create(AppModule module) {
    return new ProvideOrderViewFactory(module);
  }

  /** Proxies {@link AppModule#provideOrderView()}. */
  public static OrderView proxyProvide(AppModule instance) {
    OrderView orderView = instance.provideOrderView();
    // Null occurs whenever the module was constructed with a view of another type, since only the
    // OrderView constructor sets that field.
    dagger.internal.Preconditions.checkNotNull(orderView, "Cannot return null from a non-@Nullable @Provides method");
    return orderView;
  }
}
