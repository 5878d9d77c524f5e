/*
 * Delivers SettingsModel from the UserModel that modelProvider supplies, passed through
 * AppModule.provideSettingsModel. UserModel also stands behind the bind-phone and third-party-bind
 * contracts.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.mvp.model.UserModel;

public final class ProvideSettingsModelFactory implements dagger.internal.Factory<SettingsModel> {
  private final AppModule module;

  private final javax.inject.Provider<UserModel> modelProvider;

  public ProvideSettingsModelFactory(AppModule module, javax.inject.Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingsModel get() {
    // The provider is consulted on every call, and this factory keeps no instance between calls.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideSettingsModelFactory create(AppModule module, javax.inject.Provider<UserModel> modelProvider) {
    return new ProvideSettingsModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideSettingsModel(UserModel)}. */
  public static SettingsModel proxyProvide(AppModule instance, UserModel model) {
    SettingsModel settingsModel = instance.provideSettingsModel(model);
    // Null can only come from modelProvider, because the module method returns its input
    // unchanged.
    dagger.internal.Preconditions.checkNotNull(settingsModel, "Cannot return null from a non-@Nullable @Provides method");
    return settingsModel;
  }
}
