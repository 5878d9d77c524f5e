package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.mvp.model.UserModel;

public final class ProvideSettingsModelFactory implements c.b.b_2<SettingsModel> {
  private final AppModule module;

  private final d.a.a_2<UserModel> modelProvider;

  public ProvideSettingsModelFactory(AppModule module, d.a.a_2<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingsModel get() {
    // modelProvider.get() runs on every call; this factory keeps no instance.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideSettingsModelFactory create(AppModule module, d.a.a_2<UserModel> modelProvider) {
    return new ProvideSettingsModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideSettingsModel(UserModel)}. */
  public static SettingsModel proxyProvide(AppModule instance, UserModel model) {
    // provideSettingsModel upcasts the UserModel it is given; the same UserModel type also backs
    // BindPhoneModel and ThirdPartBindModel.
    SettingsModel settingsModel = instance.provideSettingsModel(model);
    c.b.d_2.a(settingsModel, "Cannot return null from a non-@Nullable @Provides method");
    return settingsModel;
  }
}
