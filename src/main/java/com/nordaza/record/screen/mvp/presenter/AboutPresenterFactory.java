/*
 * Builds AboutPresenter objects for Dagger. get() takes an AccountModel and a ProfileView from
 * their providers and constructs the presenter through newInstance. It then fills the
 * commonPresenter and errorHandler fields through AboutPresenterMembersInjector. Each get() call
 * builds a new presenter and asks each of the four providers once.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.AccountModel;
import com.nordaza.record.screen.core.contract.ProfileView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final Provider<AccountModel> modelProvider;

  private final Provider<ProfileView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public AboutPresenterFactory(Provider<AccountModel> modelProvider,
      Provider<ProfileView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AboutPresenter get() {
    AboutPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Fields are assigned only after the constructor returns, so the constructor runs before
    // commonPresenter and errorHandler receive these values.
    AboutPresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    AboutPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Builds a presenter with no field injection, so a direct caller must set both fields itself.
   */
  public static AboutPresenter newInstance(AccountModel model, ProfileView view) {
    return new AboutPresenter(model, view);
  }
}
