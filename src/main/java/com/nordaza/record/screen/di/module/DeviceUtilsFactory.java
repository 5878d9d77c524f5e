package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.utils.CountdownTimer;

/**
 * Supplies CountdownTimer straight from the module on every get(). Nothing is cached here.
 */
public final class DeviceUtilsFactory implements Factory<CountdownTimer> {
   private final AppModule module;

   public DeviceUtilsFactory(AppModule module) {
      this.module = module;
   }

   public static DeviceUtilsFactory create(AppModule module) {
      return new DeviceUtilsFactory(module);
   }

   @Override
   public CountdownTimer get() {
      return provideDeviceUtils(module);
   }

   /**
    * A null from provideCountdownTimer throws NullPointerException instead of being injected.
    */
   public static CountdownTimer provideDeviceUtils(AppModule module) {
      return (CountdownTimer) Preconditions.checkNotNull(module.provideCountdownTimer(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
