/*
 * Supplies a DeviceManageView by calling AppModule.provideDeviceManageView on each get() and
 * rejecting a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.DeviceManageView;

public final class ProvideDeviceManageViewFactory implements Factory<DeviceManageView> {
   /**
    * The sole dependency; this factory stores no view, so each get() asks the module anew.
    */
   private final AppModule module;

   public ProvideDeviceManageViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Only forwards to the constructor; a null module is not caught until the first get().
    */
   public static ProvideDeviceManageViewFactory create(AppModule module) {
      return new ProvideDeviceManageViewFactory(module);
   }

   @Override
   public DeviceManageView get() {
      return provideDeviceManageView(module);
   }

   /**
    * A null from provideDeviceManageView throws NullPointerException instead of being injected.
    */
   public static DeviceManageView provideDeviceManageView(AppModule module) {
      return (DeviceManageView) Preconditions.checkNotNull(module.provideDeviceManageView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
