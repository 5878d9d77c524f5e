/*
 * Supplies a ThirdPartBindModel by taking a UserModel from modelProvider and passing it to
 * provideUserView. That method calls the module's provideThirdPartBindModel hook and returns the
 * same UserModel, cast to ThirdPartBindModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.mvp.model.UserModel;
import javax.inject.Provider;

public final class UserViewFactory implements Factory<ThirdPartBindModel> {
   private final AppModule module;

   /**
    * Consulted on every get(), since this factory holds no UserModel.
    */
   private final Provider<UserModel> modelProvider;

   public UserViewFactory(AppModule module, Provider<UserModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static UserViewFactory create(AppModule module, Provider<UserModel> modelProvider) {
      return new UserViewFactory(module, modelProvider);
   }

   @Override
   public ThirdPartBindModel get() {
      return provideUserView(module, modelProvider.get());
   }

   /**
    * provideThirdPartBindModel runs before the null check and its result is discarded. The model itself is
    * returned, and a null model throws NullPointerException.
    */
   public static ThirdPartBindModel provideUserView(AppModule module, UserModel model) {
      // A null module throws NullPointerException at this call, before the model's null check is
      // reached.
      module.provideThirdPartBindModel(model);
      return (ThirdPartBindModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
