/*
 * Exposes the RegisterView held by an AppModule and throws when the module was made with a
 * different view.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.RegisterView;

public final class ProvideRegisterViewFactory implements dagger.internal.Factory<RegisterView> {
  private final AppModule module;

  public ProvideRegisterViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RegisterView get() {
    return proxyProvide(module);
  }

  public static ProvideRegisterViewFactory create(AppModule module) {
    return new ProvideRegisterViewFactory(module);
  }

  /** Proxies {@link AppModule#provideRegisterView()}. */
  public static RegisterView proxyProvide(AppModule instance) {
    RegisterView registerView = instance.provideRegisterView();
    // Only new AppModule(registerView) sets the field read here; every other constructor leaves it
    // null.
    dagger.internal.Preconditions.checkNotNull(registerView, "Cannot return null from a non-@Nullable @Provides method");
    return registerView;
  }
}
