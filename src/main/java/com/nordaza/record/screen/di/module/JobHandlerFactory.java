package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.UnregisterView;

/**
 * Supplies UnregisterView straight from the module on every get(). Nothing is cached here.
 */
public final class JobHandlerFactory implements Factory<UnregisterView> {
   private final AppModule module;

   public JobHandlerFactory(AppModule module) {
      this.module = module;
   }

   public static JobHandlerFactory create(AppModule module) {
      return new JobHandlerFactory(module);
   }

   @Override
   public UnregisterView get() {
      return provideJobHandler(module);
   }

   /**
    * A null from provideUnregisterView throws NullPointerException instead of being injected.
    */
   public static UnregisterView provideJobHandler(AppModule module) {
      return (UnregisterView) Preconditions.checkNotNull(module.provideUnregisterView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
