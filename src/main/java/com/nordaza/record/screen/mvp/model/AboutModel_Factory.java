/*
 * Dagger factory for AboutModel: get() asks the stored provider for a repository manager and
 * passes it to the static newInstance, which calls the constructor.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class AboutModel_Factory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  public AboutModel_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public AboutModel get() {
    // The provider is queried on every call, so each get() builds a new AboutModel; any sharing of
    // the manager comes from the provider's own scope.
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static AboutModel_Factory create(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    return new AboutModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Static path that builds the model from a manager already in hand, without a factory object or
   * provider.
   */
  public static AboutModel newInstance(IRepositoryManager repositoryManager) {
    return new AboutModel(repositoryManager);
  }
}
