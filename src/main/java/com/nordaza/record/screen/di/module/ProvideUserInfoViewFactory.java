/*
 * Returns the UserInfoView kept in an AppModule, which holds one only when built through the
 * UserInfoView constructor.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.UserInfoView;

public final class ProvideUserInfoViewFactory implements dagger.internal.Factory<UserInfoView> {
  private final AppModule module;

  public ProvideUserInfoViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserInfoView get() {
    return proxyProvide(module);
  }

  public static ProvideUserInfoViewFactory create(AppModule module) {
    return new ProvideUserInfoViewFactory(module);
  }

  /** Proxies {@link AppModule#provideUserInfoView()}. */
  public static UserInfoView proxyProvide(AppModule instance) {
    UserInfoView userInfoView = instance.provideUserInfoView();
    // For a module created for any other view this value is null and checkNotNull throws.
    dagger.internal.Preconditions.checkNotNull(userInfoView, "Cannot return null from a non-@Nullable @Provides method");
    return userInfoView;
  }
}
