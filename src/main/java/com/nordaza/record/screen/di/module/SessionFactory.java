package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.MainView;

/**
 * Supplies MainView straight from the module on every get(). Nothing is cached here.
 */
public final class SessionFactory implements Factory<MainView> {
   private final AppModule module;

   public SessionFactory(AppModule module) {
      this.module = module;
   }

   public static SessionFactory create(AppModule module) {
      return new SessionFactory(module);
   }

   @Override
   public MainView get() {
      return provideSession(module);
   }

   /**
    * A null from provideMainView throws NullPointerException instead of being injected.
    */
   public static MainView provideSession(AppModule module) {
      return (MainView) Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
