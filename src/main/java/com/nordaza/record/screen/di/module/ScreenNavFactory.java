package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.DeviceManageView;

/**
 * Supplies DeviceManageView straight from the module on every get(). Nothing is cached here.
 */
public final class ScreenNavFactory implements Factory<DeviceManageView> {
   private final AppModule module;

   public ScreenNavFactory(AppModule module) {
      this.module = module;
   }

   public static ScreenNavFactory create(AppModule module) {
      return new ScreenNavFactory(module);
   }

   @Override
   public DeviceManageView get() {
      return provideScreenNav(module);
   }

   /**
    * A null from provideDeviceManageView throws NullPointerException instead of being injected.
    */
   public static DeviceManageView provideScreenNav(AppModule module) {
      return (DeviceManageView) Preconditions.checkNotNull(module.provideDeviceManageView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
