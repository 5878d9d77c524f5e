/*
 * Gets UserInfoModel through CommonModule rather than AppModule. The CommonModel from
 * modelProvider goes into provideUserInfoModel and comes back under the contract type.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.mvp.model.CommonModel;

public final class ProvideUserInfoModelFactory implements dagger.internal.Factory<UserInfoModel> {
  private final CommonModule commonModule;

  private final javax.inject.Provider<CommonModel> modelProvider;

  public ProvideUserInfoModelFactory(CommonModule commonModule, javax.inject.Provider<CommonModel> modelProvider) {
    this.commonModule = commonModule;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInfoModel get() {
    // modelProvider.get() runs each time, so the factory caches nothing.
    return proxyProvide(commonModule, modelProvider.get());
  }

  public static ProvideUserInfoModelFactory create(
      CommonModule commonModule, javax.inject.Provider<CommonModel> modelProvider) {
    return new ProvideUserInfoModelFactory(commonModule, modelProvider);
  }

  /** Proxies {@link CommonModule#provideUserInfoModel(CommonModel)}. */
  public static UserInfoModel proxyProvide(CommonModule instance, CommonModel model) {
    UserInfoModel userInfoModel = instance.provideUserInfoModel(model);
    // This check rejects null; since the module method returns its argument, that happens only
    // when modelProvider yields null.
    dagger.internal.Preconditions.checkNotNull(userInfoModel, "Cannot return null from a non-@Nullable @Provides method");
    return userInfoModel;
  }
}
