/*
 * Supplies a FeedbackListModel by pulling a FeedbackModel from modelProvider and passing it to
 * provideFeedbackPresenter. That method calls the module's provideFeedbackListModel hook, then
 * returns the same FeedbackModel cast to FeedbackListModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.FeedbackListModel;
import com.nordaza.record.screen.mvp.model.FeedbackModel;
import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory<FeedbackListModel> {
   private final AppModule module;

   /**
    * Read on every get(); this factory keeps no earlier result.
    */
   private final Provider<FeedbackModel> modelProvider;

   public FeedbackPresenterFactory(AppModule module, Provider<FeedbackModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   /**
    * Only wraps the constructor and validates nothing, so a null argument surfaces at the first
    * get().
    */
   public static FeedbackPresenterFactory create(AppModule module,
         Provider<FeedbackModel> modelProvider) {
      return new FeedbackPresenterFactory(module, modelProvider);
   }

   @Override
   public FeedbackListModel get() {
      return provideFeedbackPresenter(module, modelProvider.get());
   }

   /**
    * provideFeedbackListModel runs before the null check and its result is discarded. The
    * FeedbackModel itself is returned, and null throws NullPointerException.
    */
   public static FeedbackListModel provideFeedbackPresenter(AppModule module, FeedbackModel model) {
      // A null module throws here, before the null check on the model is reached.
      module.provideFeedbackListModel(model);
      return (FeedbackListModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
