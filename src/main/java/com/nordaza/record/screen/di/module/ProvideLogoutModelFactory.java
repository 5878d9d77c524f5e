/*
 * Yields LogoutModel from the AuthModel that modelProvider returns, routed through
 * AppModule.provideLogoutModel.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.LogoutModel;
import com.nordaza.record.screen.mvp.model.AuthModel;

public final class ProvideLogoutModelFactory implements dagger.internal.Factory<LogoutModel> {
  private final AppModule module;

  private final javax.inject.Provider<AuthModel> modelProvider;

  public ProvideLogoutModelFactory(AppModule module, javax.inject.Provider<AuthModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LogoutModel get() {
    // modelProvider.get() runs on each call, so the factory holds no AuthModel of its own.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideLogoutModelFactory create(AppModule module, javax.inject.Provider<AuthModel> modelProvider) {
    return new ProvideLogoutModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideLogoutModel(AuthModel)}. */
  public static LogoutModel proxyProvide(AppModule instance, AuthModel model) {
    LogoutModel logoutModel = instance.provideLogoutModel(model);
    // Because provideLogoutModel returns its argument, this check fails only when modelProvider
    // itself hands back null.
    dagger.internal.Preconditions.checkNotNull(logoutModel, "Cannot return null from a non-@Nullable @Provides method");
    return logoutModel;
  }
}
