/*
 * Supplies a CommentModel by taking a FeedbackModel from modelProvider and routing it through
 * provideFeedbackView. That method calls the module's provideCommentModel hook and returns the
 * same FeedbackModel, cast to CommentModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.CommentModel;
import com.nordaza.record.screen.mvp.model.FeedbackModel;
import javax.inject.Provider;

public final class FeedbackViewFactory implements Factory<CommentModel> {
   private final AppModule module;

   /**
    * Called again each time get() runs, as nothing is stored here.
    */
   private final Provider<FeedbackModel> modelProvider;

   public FeedbackViewFactory(AppModule module, Provider<FeedbackModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static FeedbackViewFactory create(AppModule module, Provider<FeedbackModel> modelProvider) {
      return new FeedbackViewFactory(module, modelProvider);
   }

   @Override
   public CommentModel get() {
      return provideFeedbackView(module, modelProvider.get());
   }

   /**
    * provideCommentModel runs before the null check and its result is discarded. The FeedbackModel
    * itself is returned, and null throws NullPointerException.
    */
   public static CommentModel provideFeedbackView(AppModule module, FeedbackModel model) {
      // A null module throws NullPointerException at this call, before the model is checked.
      module.provideCommentModel(model);
      return (CommentModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
