/*
 * Dagger factory for DeviceModel: get() takes a repository manager from the stored provider and
 * passes it to the static newInstance, which calls the constructor.
 */
package com.nordaza.record.screen.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  public DeviceModel_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    // The provider is asked each time, so every get() yields a new DeviceModel instance.
    return newInstance(mRepositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(Provider<IRepositoryManager> mRepositoryManagerProvider) {
    return new DeviceModel_Factory(mRepositoryManagerProvider);
  }

  /**
   * Builds the model directly from a manager, skipping the provider, for callers that already hold
   * one.
   */
  public static DeviceModel newInstance(IRepositoryManager repositoryManager) {
    return new DeviceModel(repositoryManager);
  }
}
