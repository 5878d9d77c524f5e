/*
 * Hands out the MemberView held by an AppModule and fails with a NullPointerException when that
 * module was built for another view.
 */
package com.nordaza.record.screen.di.module;

import com.nordaza.record.screen.core.contract.MemberView;

public final class ProvideMemberViewFactory implements dagger.internal.Factory<MemberView> {
  private final AppModule module;

  public ProvideMemberViewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MemberView get() {
    return proxyProvide(module);
  }

  public static ProvideMemberViewFactory create(AppModule module) {
    return new ProvideMemberViewFactory(module);
  }

  /** Proxies {@link AppModule#provideMemberView()}. */
  public static MemberView proxyProvide(AppModule instance) {
    MemberView memberView = instance.provideMemberView();
    // Example: a module made with new AppModule(orderView) leaves memberView null, so get() throws
    // here with the non-@Nullable message.
    dagger.internal.Preconditions.checkNotNull(memberView, "Cannot return null from a non-@Nullable @Provides method");
    return memberView;
  }
}
