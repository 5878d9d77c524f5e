/*
 * Supplies SettingsPresenter objects from a LogoutModel and a LogoutView. get() builds the
 * presenter through newInstance and then injects only an RxErrorHandler. There is no
 * CommonPresenter and no static create() method.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.LogoutModel;
import com.nordaza.record.screen.core.contract.LogoutView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final Provider<LogoutModel> modelProvider;

  private final Provider<LogoutView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SettingsPresenterFactory(Provider<LogoutModel> modelProvider,
      Provider<LogoutView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SettingsPresenter get() {
    SettingsPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The error handler arrives after construction, so the constructor cannot use it.
    SettingsPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Leaves errorHandler for the caller to set.
   */
  public static SettingsPresenter newInstance(LogoutModel model, LogoutView view) {
    return new SettingsPresenter(model, view);
  }
}
