package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds AboutModel from a provider. Nothing is cached, so each get() returns a new model.
 */
public final class AboutModel_Factory implements b_2<AboutModel> {
  private final a_2<l> mRepositoryManagerProvider;

  public AboutModel_Factory(a_2<l> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public AboutModel get() {
    // The provider is asked again on every call, not once at construction.
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static AboutModel_Factory create(a_2<l> mRepositoryManagerProvider) {
    return new AboutModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Skips the provider; use it when the manager is already in hand.
   */
  public static AboutModel newInstance(l repositoryManager) {
    return new AboutModel(repositoryManager);
  }
}
