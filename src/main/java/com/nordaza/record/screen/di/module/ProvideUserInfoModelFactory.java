package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.mvp.model.CommonModel;

public final class ProvideUserInfoModelFactory implements c.b.b_2<UserInfoModel> {
  private final CommonModule commonModule;

  private final d.a.a_2<CommonModel> modelProvider;

  public ProvideUserInfoModelFactory(CommonModule commonModule, d.a.a_2<CommonModel> modelProvider) {
    this.commonModule = commonModule;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInfoModel get() {
    // modelProvider.get() runs on every call; this factory keeps no instance.
    return proxyProvide(commonModule, modelProvider.get());
  }

  public static ProvideUserInfoModelFactory create(
      CommonModule commonModule, d.a.a_2<CommonModel> modelProvider) {
    return new ProvideUserInfoModelFactory(commonModule, modelProvider);
  }

  /** Proxies {@link CommonModule#provideUserInfoModel(CommonModel)}. */
  public static UserInfoModel proxyProvide(CommonModule instance, CommonModel model) {
    // provideUserInfoModel hands back the same CommonModel upcast, so a null here means the
    // provider returned null.
    UserInfoModel userInfoModel = instance.provideUserInfoModel(model);
    c.b.d_2.a(userInfoModel, "Cannot return null from a non-@Nullable @Provides method");
    return userInfoModel;
  }
}
