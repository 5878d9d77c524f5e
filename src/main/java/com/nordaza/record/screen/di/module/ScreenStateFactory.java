package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.LogoutView;

/**
 * Supplies LogoutView straight from the module on every get(). Nothing is cached here.
 */
public final class ScreenStateFactory implements Factory<LogoutView> {
   private final AppModule module;

   public ScreenStateFactory(AppModule module) {
      this.module = module;
   }

   public static ScreenStateFactory create(AppModule module) {
      return new ScreenStateFactory(module);
   }

   @Override
   public LogoutView get() {
      return provideScreenState(module);
   }

   /**
    * A null from provideLogoutView throws NullPointerException instead of being injected.
    */
   public static LogoutView provideScreenState(AppModule module) {
      return (LogoutView) Preconditions.checkNotNull(module.provideLogoutView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
