/*
 * Supplies a DeviceListModel by pulling a MemberModel from modelProvider and routing it through
 * provideMemberView. That method calls the module's provideSessionModel hook, then returns the
 * same MemberModel cast to DeviceListModel.
 */
package com.nordaza.record.screen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.nordaza.record.screen.core.contract.DeviceListModel;
import com.nordaza.record.screen.mvp.model.MemberModel;
import javax.inject.Provider;

public final class MemberViewFactory implements Factory<DeviceListModel> {
   private final AppModule module;

   /**
    * Asked again on every get(), since no MemberModel is cached here.
    */
   private final Provider<MemberModel> modelProvider;

   public MemberViewFactory(AppModule module, Provider<MemberModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
   }

   public static MemberViewFactory create(AppModule module, Provider<MemberModel> modelProvider) {
      return new MemberViewFactory(module, modelProvider);
   }

   @Override
   public DeviceListModel get() {
      return provideMemberView(module, modelProvider.get());
   }

   /**
    * provideSessionModel runs before the null check and its result is discarded. The MemberModel
    * itself is returned, and null throws NullPointerException.
    */
   public static DeviceListModel provideMemberView(AppModule module, MemberModel model) {
      // A null module fails at this call, before the model's null check is reached.
      module.provideSessionModel(model);
      return (DeviceListModel) Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
   }
}
