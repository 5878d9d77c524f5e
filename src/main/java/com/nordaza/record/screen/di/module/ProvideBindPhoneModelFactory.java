/*
 * Produces BindPhoneModel by feeding the UserModel from modelProvider into
 * AppModule.provideBindPhoneModel. The provider is queried on every get() and nothing is cached in
 * the factory; create is a static shorthand for the constructor.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.mvp.model.UserModel;

public final class ProvideBindPhoneModelFactory implements dagger.internal.Factory<BindPhoneModel> {
  private final AppModule module;

  private final javax.inject.Provider<UserModel> modelProvider;

  public ProvideBindPhoneModelFactory(AppModule module, javax.inject.Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindPhoneModel get() {
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideBindPhoneModelFactory create(AppModule module, javax.inject.Provider<UserModel> modelProvider) {
    return new ProvideBindPhoneModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideBindPhoneModel(UserModel)}. */
  public static BindPhoneModel proxyProvide(AppModule instance, UserModel model) {
    BindPhoneModel bindPhoneModel = instance.provideBindPhoneModel(model);
    // A null result from the module ends in a NullPointerException here rather than reaching the
    // caller.
    dagger.internal.Preconditions.checkNotNull(bindPhoneModel, "Cannot return null from a non-@Nullable @Provides method");
    return bindPhoneModel;
  }
}
