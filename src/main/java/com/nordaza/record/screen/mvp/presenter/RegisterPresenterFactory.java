/*
 * Supplies RegisterPresenter objects from a RegisterModel and a RegisterView. get() builds the
 * presenter through newInstance and then injects commonPresenter and errorHandler through
 * RegisterPresenterMembersInjector. This factory has no static create() method.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.core.contract.RegisterView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final Provider<RegisterModel> modelProvider;

  private final Provider<RegisterView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public RegisterPresenterFactory(Provider<RegisterModel> modelProvider,
      Provider<RegisterView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // These assignments follow construction, so the constructor cannot use the injected values.
    RegisterPresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    RegisterPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Does no field injection. Both fields stay for the caller or get() to fill.
   */
  public static RegisterPresenter newInstance(RegisterModel model, RegisterView view) {
    return new RegisterPresenter(model, view);
  }
}
