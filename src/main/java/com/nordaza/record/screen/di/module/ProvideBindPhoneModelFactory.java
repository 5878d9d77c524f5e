package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.mvp.model.UserModel;

public final class ProvideBindPhoneModelFactory implements c.b.b_2<BindPhoneModel> {
  private final AppModule module;

  private final d.a.a_2<UserModel> modelProvider;

  public ProvideBindPhoneModelFactory(AppModule module, d.a.a_2<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindPhoneModel get() {
    // modelProvider.get() runs on every call; this factory keeps no instance.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideBindPhoneModelFactory create(AppModule module, d.a.a_2<UserModel> modelProvider) {
    return new ProvideBindPhoneModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideBindPhoneModel(UserModel)}. */
  public static BindPhoneModel proxyProvide(AppModule instance, UserModel model) {
    // provideBindPhoneModel upcasts the UserModel it is given, so the result is null only if the
    // provider gave null.
    BindPhoneModel bindPhoneModel = instance.provideBindPhoneModel(model);
    c.b.d_2.a(bindPhoneModel, "Cannot return null from a non-@Nullable @Provides method");
    return bindPhoneModel;
  }
}
