package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds AuthModel from a provider. Each get() creates a new model and keeps none.
 */
public final class AuthModel_Factory implements b_2<AuthModel> {
  private final a_2<l> repositoryManagerProvider;

  public AuthModel_Factory(a_2<l> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AuthModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static AuthModel_Factory create(a_2<l> repositoryManagerProvider) {
    return new AuthModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static AuthModel newInstance(l repositoryManager) {
    return new AuthModel(repositoryManager);
  }
}
