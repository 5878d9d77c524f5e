/*
 * Supplies a DeviceModel2 by taking a DeviceModel from modelProvider and handing it to
 * provideDeviceView. That method calls the module's provideDeviceListModel hook and returns the
 * same DeviceModel, cast to DeviceModel2.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.DeviceModel2;
import com.nordaza.record.screen.mvp.model.DeviceModel;
import javax.inject.Provider;

public final class DeviceViewFactory implements Factory<DeviceModel2> {
   private final AppModule module;

   /**
    * Consulted anew on every get(); the factory caches nothing.
    */
   private final Provider<DeviceModel> modelProvider;

   public DeviceViewFactory(AppModule module, Provider<DeviceModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static DeviceViewFactory create(AppModule module, Provider<DeviceModel> modelProvider) {
      return new DeviceViewFactory(module, modelProvider);
   }

   @Override
   public DeviceModel2 get() {
      return provideDeviceView(module, modelProvider.get());
   }

   /**
    * provideDeviceListModel runs before the null check and its result is discarded. The DeviceModel
    * itself is returned, and null throws NullPointerException.
    */
   public static DeviceModel2 provideDeviceView(AppModule module, DeviceModel model) {
      // If module is null, the NullPointerException is raised by this call, before the model
      // itself is ever checked.
      module.provideDeviceListModel(model);
      return (DeviceModel2) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
