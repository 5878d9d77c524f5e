/*
 * Supplies a PasswordModel by pulling a MainModel from modelProvider and handing it to
 * provideMainView. That method calls the module's provideMainPageModel hook, then returns the same
 * MainModel cast to PasswordModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.PasswordModel;
import com.nordaza.record.screen.mvp.model.MainModel;
import javax.inject.Provider;

public final class MainViewFactory implements Factory<PasswordModel> {
   private final AppModule module;

   /**
    * Consulted on every get(), because the factory holds no MainModel itself.
    */
   private final Provider<MainModel> modelProvider;

   public MainViewFactory(AppModule module, Provider<MainModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static MainViewFactory create(AppModule module, Provider<MainModel> modelProvider) {
      return new MainViewFactory(module, modelProvider);
   }

   @Override
   public PasswordModel get() {
      return provideMainView(module, modelProvider.get());
   }

   /**
    * provideMainPageModel runs before the null check and its result is discarded. The MainModel
    * itself is returned, and null throws NullPointerException.
    */
   public static PasswordModel provideMainView(AppModule module, MainModel model) {
      // A null module fails at this call, before the model's null check runs.
      module.provideMainPageModel(model);
      return (PasswordModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
