package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.mvp.model.AuthModel;

public final class ProvideRegisterModelFactory implements c.b.b_2<RegisterModel> {
  private final AppModule module;

  private final d.a.a_2<AuthModel> modelProvider;

  public ProvideRegisterModelFactory(AppModule module, d.a.a_2<AuthModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterModel get() {
    // modelProvider.get() runs on every call; this factory keeps no instance.
    return proxyProvide(module, modelProvider.get());
  }

  public static ProvideRegisterModelFactory create(
      AppModule module, d.a.a_2<AuthModel> modelProvider) {
    return new ProvideRegisterModelFactory(module, modelProvider);
  }

  /** Proxies {@link AppModule#provideRegisterModel(AuthModel)}. */
  public static RegisterModel proxyProvide(AppModule instance, AuthModel model) {
    // provideRegisterModel upcasts the AuthModel it is given, so the result is null only if the
    // provider gave null.
    RegisterModel registerModel = instance.provideRegisterModel(model);
    c.b.d_2.a(registerModel, "Cannot return null from a non-@Nullable @Provides method");
    return registerModel;
  }
}
