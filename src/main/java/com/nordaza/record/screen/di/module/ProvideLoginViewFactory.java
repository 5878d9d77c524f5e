/*
 * Supplies a LoginView by calling AppModule.provideLoginView on every get() and rejecting a null
 * result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.LoginView;

public final class ProvideLoginViewFactory implements Factory<LoginView> {
   /**
    * The sole dependency; no view is cached, so each get() asks the module again.
    */
   private final AppModule module;

   public ProvideLoginViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Checks nothing, so a null module fails only at the first get().
    */
   public static ProvideLoginViewFactory create(AppModule module) {
      return new ProvideLoginViewFactory(module);
   }

   @Override
   public LoginView get() {
      return provideLoginView(module);
   }

   /**
    * A null from provideLoginView throws NullPointerException instead of being injected.
    */
   public static LoginView provideLoginView(AppModule module) {
      return (LoginView) Preconditions.checkNotNull(module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
