/*
 * Supplies ResetPasswordPresenter objects. The view passed to the constructor is a
 * ThirdPartBindView, paired with a ResetPasswordModel. get() builds the presenter through
 * newInstance and then sets commonPresenter and errorHandler through
 * ResetPasswordPresenterMembersInjector. There is no static create() method.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final Provider<ResetPasswordModel> modelProvider;

  private final Provider<ThirdPartBindView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public ResetPasswordPresenterFactory(Provider<ResetPasswordModel> modelProvider,
      Provider<ThirdPartBindView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    ResetPasswordPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Runs after construction, so the constructor runs before these two fields are assigned.
    ResetPasswordPresenterMembersInjector.setCommonPresenter(
        instance, commonPresenterProvider.get());
    ResetPasswordPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with no injected fields set.
   */
  public static ResetPasswordPresenter newInstance(ResetPasswordModel model, ThirdPartBindView view) {
    return new ResetPasswordPresenter(model, view);
  }
}
