/*
 * Supplies AccountModel by taking an AboutModel from modelProvider and passing it through
 * AppModule.provideAccountModel. Each get() asks the provider again, so the result is whatever
 * AboutModel the provider yields at that moment. The static proxyProvide does the actual work and
 * can be called without a factory instance.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.AccountModel;
import com.nordaza.record.screen.mvp.model.AboutModel;

public final class ProvideAccountModelFactory implements dagger.internal.Factory<AccountModel> {
  private final AppModule module;

  private final javax.inject.Provider<AboutModel> modelProvider;

  public ProvideAccountModelFactory(AppModule module, javax.inject.Provider<AboutModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountModel get() {
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideAccountModelFactory create(
      AppModule module, javax.inject.Provider<AboutModel> modelProvider) {
    return new ProvideAccountModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideAccountModel(AboutModel)}. */
  public static AccountModel proxyProvide(AppModule instance, AboutModel model) {
    AccountModel accountModel = instance.provideAccountModel(model);
    // If the module returns null, this throws NullPointerException with the message shown, so
    // callers never receive a null AccountModel.
    dagger.internal.Preconditions.checkNotNull(accountModel, "Cannot return null from a non-@Nullable @Provides method");
    return accountModel;
  }
}
