/*
 * Supplies a ThirdPartBindView by calling AppModule.provideThirdPartBindView on every get() and
 * rejecting a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.ThirdPartBindView;

public final class ProvideThirdPartBindViewFactory implements Factory<ThirdPartBindView> {
   /**
    * The sole dependency; no view is kept here, so each get() asks the module anew.
    */
   private final AppModule module;

   public ProvideThirdPartBindViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Only wraps the constructor and validates nothing, so a null module fails at the first get().
    */
   public static ProvideThirdPartBindViewFactory create(AppModule module) {
      return new ProvideThirdPartBindViewFactory(module);
   }

   @Override
   public ThirdPartBindView get() {
      return provideThirdPartBindView(module);
   }

   /**
    * A null from provideThirdPartBindView throws NullPointerException instead of being injected.
    */
   public static ThirdPartBindView provideThirdPartBindView(AppModule module) {
      return (ThirdPartBindView) Preconditions.checkNotNull(module.provideThirdPartBindView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
