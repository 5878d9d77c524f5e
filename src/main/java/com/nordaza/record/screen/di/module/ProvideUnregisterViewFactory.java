/*
 * Supplies an UnregisterView by calling AppModule.provideUnregisterView on every get() and
 * rejecting a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.UnregisterView;

public final class ProvideUnregisterViewFactory implements Factory<UnregisterView> {
   /**
    * The sole dependency; because nothing is cached, each get() goes back to the module.
    */
   private final AppModule module;

   public ProvideUnregisterViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Checks nothing, so a null module is caught only at the first get().
    */
   public static ProvideUnregisterViewFactory create(AppModule module) {
      return new ProvideUnregisterViewFactory(module);
   }

   @Override
   public UnregisterView get() {
      return provideUnregisterView(module);
   }

   /**
    * A null from provideUnregisterView throws NullPointerException instead of being injected.
    */
   public static UnregisterView provideUnregisterView(AppModule module) {
      return (UnregisterView) Preconditions.checkNotNull(module.provideUnregisterView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
