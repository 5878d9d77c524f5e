/*
 * Returns the ProfileView an AppModule was built with; the factory has no provider of its own and
 * caches nothing between get() calls.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.ProfileView;

public final class ProvideProfileViewFactory implements dagger.internal.Factory<ProfileView> {
  private final AppModule module;

  public ProvideProfileViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProfileView get() {
    return proxyProvide(module);
  }

  public static ProvideProfileViewFactory create(AppModule module) {
    return new ProvideProfileViewFactory(module);
  }

  /** Proxies {@link AppModule#provideProfileView()}. */
  public static ProfileView proxyProvide(AppModule instance) {
    ProfileView profileView = instance.provideProfileView();
    // A module created for any other view type yields null here, which checkNotNull turns into a
    // NullPointerException.
    dagger.internal.Preconditions.checkNotNull(profileView, "Cannot return null from a non-@Nullable @Provides method");
    return profileView;
  }
}
