/*
 * Dagger factory for MemberModel: get() reads a repository manager from the provider field and
 * builds the model via the static newInstance.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MemberModel_Factory implements Factory<MemberModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MemberModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MemberModel get() {
    // A new MemberModel is returned on every call; the provider decides whether the manager is
    // shared.
    return newInstance(repositoryManagerProvider.get());
  }

  public static MemberModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MemberModel_Factory(repositoryManagerProvider);
  }

  /**
   * Static construction path usable without a provider, for example in tests.
   */
  public static MemberModel newInstance(IRepositoryManager repositoryManager) {
    return new MemberModel(repositoryManager);
  }
}
