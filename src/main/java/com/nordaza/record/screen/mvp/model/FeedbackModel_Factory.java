package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds FeedbackModel from a provider. Each get() creates a new model and keeps none.
 */
public final class FeedbackModel_Factory implements b_2<FeedbackModel> {
  private final a_2<l> mRepositoryManagerProvider;

  public FeedbackModel_Factory(a_2<l> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public FeedbackModel get() {
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static FeedbackModel_Factory create(a_2<l> mRepositoryManagerProvider) {
    return new FeedbackModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static FeedbackModel newInstance(l repositoryManager) {
    return new FeedbackModel(repositoryManager);
  }
}
