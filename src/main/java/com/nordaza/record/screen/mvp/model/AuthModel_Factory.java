/*
 * Dagger factory for AuthModel: get() pulls a repository manager from the stored provider and
 * hands it to the static newInstance, which runs the constructor.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AuthModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AuthModel get() {
    // A fresh AuthModel comes back on each call; whether the manager itself is shared depends on
    // how the provider is scoped.
    return newInstance(repositoryManagerProvider.get());
  }

  public static AuthModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AuthModel_Factory(repositoryManagerProvider);
  }

  /**
   * Lets generated code or tests build the model straight from a manager without going through a
   * provider.
   */
  public static AuthModel newInstance(IRepositoryManager repositoryManager) {
    return new AuthModel(repositoryManager);
  }
}
