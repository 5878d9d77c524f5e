/*
 * Supplies a FeedbackListView by calling AppModule.provideFeedbackListView on each get() and
 * rejecting a null result.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.FeedbackListView;

public final class ProvideFeedbackListViewFactory implements Factory<FeedbackListView> {
   /**
    * The sole dependency; no view is cached, so repeated get() calls each reach the module.
    */
   private final AppModule module;

   public ProvideFeedbackListViewFactory(AppModule module) {
      this.module = module;
   }

   /**
    * Only wraps the constructor and checks nothing, so a null module fails at the first get().
    */
   public static ProvideFeedbackListViewFactory create(AppModule module) {
      return new ProvideFeedbackListViewFactory(module);
   }

   @Override
   public FeedbackListView get() {
      return provideFeedbackListView(module);
   }

   /**
    * A null from provideFeedbackListView throws NullPointerException instead of being injected.
    */
   public static FeedbackListView provideFeedbackListView(AppModule module) {
      return (FeedbackListView) Preconditions.checkNotNull(module.provideFeedbackListView(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
