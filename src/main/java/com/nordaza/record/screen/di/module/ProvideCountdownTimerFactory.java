/*
 * Supplies a CountdownTimer by calling AppModule.provideCountdownTimer on each get() and rejecting
 * a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.utils.CountdownTimer;

public final class ProvideCountdownTimerFactory implements Factory<CountdownTimer> {
   /**
    * The sole dependency; no timer is kept here, so repeated get() calls ask the module each time.
    */
   private final AppModule module;

   public ProvideCountdownTimerFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Performs no check on module; a null module surfaces at the first get().
    */
   public static ProvideCountdownTimerFactory create(AppModule module) {
      return new ProvideCountdownTimerFactory(module);
   }

   @Override
   public CountdownTimer get() {
      return provideCountdownTimer(module);
   }

   /**
    * A null from provideCountdownTimer throws NullPointerException instead of being injected.
    */
   public static CountdownTimer provideCountdownTimer(AppModule module) {
      return (CountdownTimer) Preconditions.checkNotNull(module.provideCountdownTimer(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
