/*
 * Supplies a VerifyCodeModel by taking a MyModel from modelProvider and handing it to
 * provideMyModelView. That method calls the module's provideVerifyCodeModel hook and returns the
 * same MyModel, cast to VerifyCodeModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.mvp.model.MyModel;
import javax.inject.Provider;

public final class MyModelViewFactory implements Factory<VerifyCodeModel> {
   private final AppModule module;

   /**
    * Queried each time get() runs; this factory stores no MyModel.
    */
   private final Provider<MyModel> modelProvider;

   public MyModelViewFactory(AppModule module, Provider<MyModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static MyModelViewFactory create(AppModule module, Provider<MyModel> modelProvider) {
      return new MyModelViewFactory(module, modelProvider);
   }

   @Override
   public VerifyCodeModel get() {
      return provideMyModelView(module, modelProvider.get());
   }

   /**
    * provideVerifyCodeModel runs before the null check and its result is discarded. The MyModel
    * itself is returned, and null throws NullPointerException.
    */
   public static VerifyCodeModel provideMyModelView(AppModule module, MyModel model) {
      // A null module throws NullPointerException here, before the model is checked.
      module.provideVerifyCodeModel(model);
      return (VerifyCodeModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
