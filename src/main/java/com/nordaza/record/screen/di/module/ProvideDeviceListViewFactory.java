/*
 * Supplies a DeviceListView by calling AppModule.provideDeviceListView on each get() and rejecting
 * a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.DeviceListView;

public final class ProvideDeviceListViewFactory implements Factory<DeviceListView> {
   /**
    * The sole dependency; since nothing is cached, every get() goes back to the module.
    */
   private final AppModule module;

   public ProvideDeviceListViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Does no argument check, so a null module fails only when get() first runs.
    */
   public static ProvideDeviceListViewFactory create(AppModule module) {
      return new ProvideDeviceListViewFactory(module);
   }

   @Override
   public DeviceListView get() {
      return provideDeviceListView(module);
   }

   /**
    * A null from provideDeviceListView throws NullPointerException instead of being injected.
    */
   public static DeviceListView provideDeviceListView(AppModule module) {
      return (DeviceListView) Preconditions.checkNotNull(module.provideDeviceListView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
