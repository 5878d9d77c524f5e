package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

/**
 * Builds FeedbackModel from a provider. Each get() creates a new model and keeps none.
 */
public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  public FeedbackModel_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public FeedbackModel get() {
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static FeedbackModel_Factory create(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    return new FeedbackModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static FeedbackModel newInstance(IRepositoryManager repositoryManager) {
    return new FeedbackModel(repositoryManager);
  }
}
