/*
 * Supplies a MemberModel2 by taking a MemberModel from modelProvider and passing it to
 * provideMemberPresenter. That method calls the module's provideMemberInfoModel hook and returns
 * the same MemberModel, cast to MemberModel2.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.MemberModel2;
import com.nordaza.record.screen.mvp.model.MemberModel;
import javax.inject.Provider;

public final class MemberPresenterFactory implements Factory<MemberModel2> {
   private final AppModule module;

   /**
    * Read on each get(); this factory keeps nothing between calls.
    */
   private final Provider<MemberModel> modelProvider;

   public MemberPresenterFactory(AppModule module, Provider<MemberModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   /**
    * Only forwards to the constructor and checks neither argument, so a null argument shows up
    * only when get() runs.
    */
   public static MemberPresenterFactory create(AppModule module,
         Provider<MemberModel> modelProvider) {
      return new MemberPresenterFactory(module, modelProvider);
   }

   @Override
   public MemberModel2 get() {
      return provideMemberPresenter(module, modelProvider.get());
   }

   /**
    * provideMemberInfoModel runs before the null check and its result is discarded. The MemberModel
    * itself is returned, and null throws NullPointerException.
    */
   public static MemberModel2 provideMemberPresenter(AppModule module,
         MemberModel model) {
      // A null module throws NullPointerException here, before the model is checked.
      module.provideMemberInfoModel(model);
      return (MemberModel2) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
