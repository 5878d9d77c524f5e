/*
 * Supplies the VerifyCodeView held by CommonModule instead of AppModule. That module takes exactly
 * one view, so this is the only view it exposes.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.VerifyCodeView;

public final class ProvideVerifyCodeViewFactory implements dagger.internal.Factory<VerifyCodeView> {
  private final CommonModule commonModule;

  public ProvideVerifyCodeViewFactory(CommonModule commonModule) {
    this.commonModule = commonModule;
  }

  @Override
  public VerifyCodeView get() {
    return proxyProvide(commonModule);
  }

  public static ProvideVerifyCodeViewFactory create(CommonModule commonModule) {
    return new ProvideVerifyCodeViewFactory(commonModule);
  }

  /** Proxies {@link CommonModule#provideVerifyCodeView()}. */
  public static VerifyCodeView proxyProvide(CommonModule instance) {
    VerifyCodeView verifyCodeView = instance.provideVerifyCodeView();
    // CommonModule stores its constructor argument as given, so passing null there surfaces as a
    // NullPointerException here when get() is called.
    dagger.internal.Preconditions.checkNotNull(verifyCodeView, "Cannot return null from a non-@Nullable @Provides method");
    return verifyCodeView;
  }
}
