/*
 * Dagger factory for MyModel: get() takes a manager from the stored provider and passes it to the
 * static newInstance, which calls the constructor.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MyModel_Factory implements Factory<MyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyModel get() {
    // Each call builds a new MyModel; the manager's sharing follows the provider's scope.
    return newInstance(repositoryManagerProvider.get());
  }

  public static MyModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model directly from a manager for callers that need no provider.
   */
  public static MyModel newInstance(IRepositoryManager repositoryManager) {
    return new MyModel(repositoryManager);
  }
}
