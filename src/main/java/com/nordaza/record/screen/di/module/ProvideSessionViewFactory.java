/*
 * Supplies a SessionView by calling AppModule.provideSessionView on every get() and rejecting a
 * null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.SessionView;

public final class ProvideSessionViewFactory implements Factory<SessionView> {
   /**
    * The sole dependency; since nothing is cached, repeated get() calls each ask the module.
    */
   private final AppModule module;

   public ProvideSessionViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Performs no check, so a null module surfaces only at the first get().
    */
   public static ProvideSessionViewFactory create(AppModule module) {
      return new ProvideSessionViewFactory(module);
   }

   @Override
   public SessionView get() {
      return provideSessionView(module);
   }

   /**
    * A null from provideSessionView throws NullPointerException instead of being injected.
    */
   public static SessionView provideSessionView(AppModule module) {
      return Preconditions.checkNotNull(module.provideSessionView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
