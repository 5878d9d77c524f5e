/*
 * Supplies a LogoutView by calling AppModule.provideLogoutView on every get() and rejecting a null
 * result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.LogoutView;

public final class ProvideLogoutViewFactory implements Factory<LogoutView> {
   /**
    * The sole dependency; nothing is kept between calls, so each get() reaches the module.
    */
   private final AppModule module;

   public ProvideLogoutViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Does no argument check; a null module surfaces only at the first get().
    */
   public static ProvideLogoutViewFactory create(AppModule module) {
      return new ProvideLogoutViewFactory(module);
   }

   @Override
   public LogoutView get() {
      return provideLogoutView(module);
   }

   /**
    * A null from provideLogoutView throws NullPointerException instead of being injected.
    */
   public static LogoutView provideLogoutView(AppModule module) {
      return (LogoutView) Preconditions.checkNotNull(module.provideLogoutView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
