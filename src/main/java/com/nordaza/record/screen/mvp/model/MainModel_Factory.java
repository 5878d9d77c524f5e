package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds MainModel from a provider. Each get() creates a new model and keeps none.
 */
public final class MainModel_Factory implements b_2<MainModel> {
  private final a_2<l> repositoryManagerProvider;

  public MainModel_Factory(a_2<l> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static MainModel_Factory create(a_2<l> repositoryManagerProvider) {
    return new MainModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static MainModel newInstance(l repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
