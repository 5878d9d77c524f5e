package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.SessionView;

/**
 * Supplies SessionView straight from the module on every get(). Nothing is cached here.
 */
public final class ServiceFactory implements Factory<SessionView> {
   private final AppModule module;

   public ServiceFactory(AppModule module) {
      this.module = module;
   }

   public static ServiceFactory create(AppModule module) {
      return new ServiceFactory(module);
   }

   @Override
   public SessionView get() {
      return provideService(module);
   }

   /**
    * A null from provideSessionView throws NullPointerException instead of being injected.
    */
   public static SessionView provideService(AppModule module) {
      return Preconditions.checkNotNull(module.provideSessionView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
