/*
 * Supplies a LoginModel by taking an AuthModel from modelProvider and passing it to
 * provideAuthPresenter. That method calls the module's provideLoginModel hook and then hands back
 * the same AuthModel, cast to LoginModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.mvp.model.AuthModel;
import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<LoginModel> {
   private final AppModule module;

   /**
    * Queried on every get(), because this factory stores no AuthModel of its own.
    */
   private final Provider<AuthModel> modelProvider;

   public AuthPresenterFactory(AppModule module, Provider<AuthModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static AuthPresenterFactory create(AppModule module, Provider<AuthModel> modelProvider) {
      return new AuthPresenterFactory(module, modelProvider);
   }

   @Override
   public LoginModel get() {
      // modelProvider.get() is evaluated before provideAuthPresenter starts, so the AuthModel
      // already exists when the module hook sees it.
      return provideAuthPresenter(module, modelProvider.get());
   }

   /**
    * provideLoginModel runs before the null check and its result is discarded. The AuthModel itself
    * is returned, and null throws NullPointerException.
    */
   public static LoginModel provideAuthPresenter(AppModule module, AuthModel model) {
      module.provideLoginModel(model);
      return (LoginModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
