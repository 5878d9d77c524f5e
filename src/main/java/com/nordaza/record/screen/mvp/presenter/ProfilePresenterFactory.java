/*
 * Supplies ProfilePresenter objects from a SettingsModel and a UserInfoView. get() resolves those
 * two providers and constructs the presenter. It then sets commonPresenter and errorHandler
 * through ProfilePresenterMembersInjector. create() is a static shortcut to the four-provider
 * constructor.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.core.contract.UserInfoView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final Provider<SettingsModel> modelProvider;

  private final Provider<UserInfoView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public ProfilePresenterFactory(Provider<SettingsModel> modelProvider,
      Provider<UserInfoView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ProfilePresenter get() {
    ProfilePresenter instance = new ProfilePresenter(modelProvider.get(), viewProvider.get());
    // Field injection starts only after the constructor returns, so the constructor runs before
    // these values are assigned.
    ProfilePresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    ProfilePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with commonPresenter and errorHandler unassigned.
   */
  public static ProfilePresenter newInstance(SettingsModel model, UserInfoView view) {
    return new ProfilePresenter(model, view);
  }

  public static ProfilePresenterFactory create(Provider<SettingsModel> modelProvider,
      Provider<UserInfoView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new ProfilePresenterFactory(
        modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider);
  }
}
