/*
 * Obtains RegisterModel by passing the AuthModel from modelProvider to
 * AppModule.provideRegisterModel. AuthModel also backs the login, logout and reset-password
 * bindings, so a change to AuthModel reaches this factory too.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.mvp.model.AuthModel;

public final class ProvideRegisterModelFactory implements dagger.internal.Factory<RegisterModel> {
  private final AppModule module;

  private final javax.inject.Provider<AuthModel> modelProvider;

  public ProvideRegisterModelFactory(AppModule module, javax.inject.Provider<AuthModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterModel get() {
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideRegisterModelFactory create(
      AppModule module, javax.inject.Provider<AuthModel> modelProvider) {
    return new ProvideRegisterModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideRegisterModel(AuthModel)}. */
  public static RegisterModel proxyProvide(AppModule instance, AuthModel model) {
    RegisterModel registerModel = instance.provideRegisterModel(model);
    // Since provideRegisterModel returns its argument, a NullPointerException here means
    // modelProvider returned null.
    dagger.internal.Preconditions.checkNotNull(registerModel, "Cannot return null from a non-@Nullable @Provides method");
    return registerModel;
  }
}
