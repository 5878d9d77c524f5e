package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.FeedbackModel2;
import com.nordaza.record.screen.mvp.model.MyModel;
import javax.inject.Provider;

/**
 * Supplies FeedbackModel2 from the MyModel provider. Nothing is cached, so every get() asks the
 * provider again.
 */
public final class MyModelPresenterFactory implements Factory<FeedbackModel2> {
   private final AppModule module;

   private final Provider<MyModel> modelProvider;

   public MyModelPresenterFactory(AppModule module, Provider<MyModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static MyModelPresenterFactory create(AppModule module,
         Provider<MyModel> modelProvider) {
      return new MyModelPresenterFactory(module, modelProvider);
   }

   @Override
   public FeedbackModel2 get() {
      return provideMyModelPresenter(module, modelProvider.get());
   }

   /**
    * provideFeedbackSubmitModel runs before the null check and its result is discarded. The MyModel
    * itself is returned, and null throws NullPointerException.
    */
   public static FeedbackModel2 provideMyModelPresenter(AppModule module, MyModel model) {
      module.provideFeedbackSubmitModel(model);
      return (FeedbackModel2) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
