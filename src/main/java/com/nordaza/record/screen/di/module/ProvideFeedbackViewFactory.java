/*
 * Supplies a FeedbackView by calling AppModule.provideFeedbackView on every get() and rejecting a
 * null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.FeedbackView;

public final class ProvideFeedbackViewFactory implements Factory<FeedbackView> {
   /**
    * The sole dependency; since nothing is stored, each get() asks the module again.
    */
   private final AppModule module;

   public ProvideFeedbackViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Performs no check, so a null module surfaces only at the first get().
    */
   public static ProvideFeedbackViewFactory create(AppModule module) {
      return new ProvideFeedbackViewFactory(module);
   }

   @Override
   public FeedbackView get() {
      return provideFeedbackView(module);
   }

   /**
    * A null from provideFeedbackView throws NullPointerException instead of being injected.
    */
   public static FeedbackView provideFeedbackView(AppModule module) {
      return (FeedbackView) Preconditions.checkNotNull(module.provideFeedbackView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
