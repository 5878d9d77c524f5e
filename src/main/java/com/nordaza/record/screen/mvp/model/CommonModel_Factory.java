/*
 * Dagger factory for CommonModel: get() reads a repository manager from the provider held in the
 * field and builds the model through the static newInstance.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class CommonModel_Factory implements Factory<CommonModel> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  public CommonModel_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public CommonModel get() {
    // Each call produces a separate CommonModel; the provider decides whether the manager behind
    // it is shared.
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static CommonModel_Factory create(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    return new CommonModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Static helper that runs the constructor directly, usable wherever a manager is already
   * available.
   */
  public static CommonModel newInstance(IRepositoryManager repositoryManager) {
    return new CommonModel(repositoryManager);
  }
}
