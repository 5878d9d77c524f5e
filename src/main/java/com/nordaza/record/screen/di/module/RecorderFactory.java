package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.FeedbackView;

/**
 * Supplies FeedbackView straight from the module on every get(). Nothing is cached here.
 */
public final class RecorderFactory implements Factory<FeedbackView> {
   private final AppModule module;

   public RecorderFactory(AppModule module) {
      this.module = module;
   }

   public static RecorderFactory create(AppModule module) {
      return new RecorderFactory(module);
   }

   @Override
   public FeedbackView get() {
      return provideRecorder(module);
   }

   /**
    * A null from provideFeedbackView throws NullPointerException instead of being injected.
    */
   public static FeedbackView provideRecorder(AppModule module) {
      return (FeedbackView) Preconditions.checkNotNull(module.provideFeedbackView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
