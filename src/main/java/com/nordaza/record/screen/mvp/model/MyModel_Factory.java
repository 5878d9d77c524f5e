package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds MyModel from a provider. Each get() creates a new model and keeps none.
 */
public final class MyModel_Factory implements b_2<MyModel> {
  private final a_2<l> repositoryManagerProvider;

  public MyModel_Factory(a_2<l> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static MyModel_Factory create(a_2<l> repositoryManagerProvider) {
    return new MyModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static MyModel newInstance(l repositoryManager) {
    return new MyModel(repositoryManager);
  }
}
