/*
 * Supplies the ResetPasswordView stored in AppModule. get() delegates to the static proxyProvide,
 * which callers may also invoke directly.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.ResetPasswordView;

public final class ProvideResetPasswordViewFactory implements dagger.internal.Factory<ResetPasswordView> {
  private final AppModule module;

  public ProvideResetPasswordViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordView get() {
    return proxyProvide(module);
  }

  public static ProvideResetPasswordViewFactory create(AppModule module) {
    return new ProvideResetPasswordViewFactory(module);
  }

  /** Proxies {@link AppModule#provideResetPasswordView()}. */
  public static ResetPasswordView proxyProvide(AppModule instance) {
    ResetPasswordView resetPasswordView = instance.provideResetPasswordView();
    // Fails fast with a NullPointerException if the module was constructed for another view, since
    // that leaves resetPasswordView unset.
    dagger.internal.Preconditions.checkNotNull(resetPasswordView, "Cannot return null from a non-@Nullable @Provides method");
    return resetPasswordView;
  }
}
