package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds MemberModel from a provider. Each get() creates a new model and keeps none.
 */
public final class MemberModel_Factory implements b_2<MemberModel> {
  private final a_2<l> repositoryManagerProvider;

  public MemberModel_Factory(a_2<l> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MemberModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static MemberModel_Factory create(a_2<l> repositoryManagerProvider) {
    return new MemberModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static MemberModel newInstance(l repositoryManager) {
    return new MemberModel(repositoryManager);
  }
}
