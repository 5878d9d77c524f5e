/*
 * Supplies a MainView by calling AppModule.provideMainView on every get() and rejecting a null
 * result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.MainView;

public final class ProvideMainViewFactory implements Factory<MainView> {
   /**
    * The sole dependency; no view is stored, so each get() asks the module again.
    */
   private final AppModule module;

   public ProvideMainViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Checks nothing, so a null module fails only when get() first runs.
    */
   public static ProvideMainViewFactory create(AppModule module) {
      return new ProvideMainViewFactory(module);
   }

   @Override
   public MainView get() {
      return provideMainView(module);
   }

   /**
    * A null from provideMainView throws NullPointerException instead of being injected.
    */
   public static MainView provideMainView(AppModule module) {
      return (MainView) Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
