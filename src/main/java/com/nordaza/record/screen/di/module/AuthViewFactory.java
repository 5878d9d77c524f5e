/*
 * Supplies a ResetPasswordModel by pulling an AuthModel from modelProvider and routing it through
 * provideAuthView. That method calls the module's provideResetPasswordModel hook, then returns the
 * same AuthModel cast to ResetPasswordModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.mvp.model.AuthModel;
import javax.inject.Provider;

public final class AuthViewFactory implements Factory<ResetPasswordModel> {
   private final AppModule module;

   /**
    * Asked for a fresh value on each get(), since no result is kept here.
    */
   private final Provider<AuthModel> modelProvider;

   public AuthViewFactory(AppModule module, Provider<AuthModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   /**
    * Neither this method nor the constructor checks its arguments, so a null module or provider
    * only fails once get() runs.
    */
   public static AuthViewFactory create(AppModule module, Provider<AuthModel> modelProvider) {
      return new AuthViewFactory(module, modelProvider);
   }

   @Override
   public ResetPasswordModel get() {
      return provideAuthView(module, modelProvider.get());
   }

   /**
    * provideResetPasswordModel runs before the null check and its result is discarded. The AuthModel
    * itself is returned, and null throws NullPointerException.
    */
   public static ResetPasswordModel provideAuthView(AppModule module, AuthModel model) {
      module.provideResetPasswordModel(model);
      return (ResetPasswordModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
