package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds CommonModel from a provider. Each get() creates a new model and keeps none.
 */
public final class CommonModel_Factory implements b_2<CommonModel> {
  private final a_2<l> mRepositoryManagerProvider;

  public CommonModel_Factory(a_2<l> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public CommonModel get() {
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static CommonModel_Factory create(a_2<l> mRepositoryManagerProvider) {
    return new CommonModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static CommonModel newInstance(l repositoryManager) {
    return new CommonModel(repositoryManager);
  }
}
