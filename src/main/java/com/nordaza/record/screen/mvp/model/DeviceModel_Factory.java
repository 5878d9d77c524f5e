package com.nordaza.record.screen.mvp.model;

import c.b.b_2;

import com.jess.arms.d.l;

import d.a.a_2;

/**
 * Builds DeviceModel from a provider. Each get() creates a new model and keeps none.
 */
public final class DeviceModel_Factory implements b_2<DeviceModel> {
  private final a_2<l> mRepositoryManagerProvider;

  public DeviceModel_Factory(a_2<l> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(a_2<l> mRepositoryManagerProvider) {
    return new DeviceModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Skips the provider; the caller supplies the manager directly.
   */
  public static DeviceModel newInstance(l repositoryManager) {
    return new DeviceModel(repositoryManager);
  }
}
