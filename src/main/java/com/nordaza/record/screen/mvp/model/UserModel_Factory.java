package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds UserModel from a provider. Each get() creates a new model and keeps none.
 */
public final class UserModel_Factory implements b_2<UserModel> {
  private final a_2<l> repositoryManagerProvider;

  public UserModel_Factory(a_2<l> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static UserModel_Factory create(a_2<l> repositoryManagerProvider) {
    return new UserModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static UserModel newInstance(l repositoryManager) {
    return new UserModel(repositoryManager);
  }
}
