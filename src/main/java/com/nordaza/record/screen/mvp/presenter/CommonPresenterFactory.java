/*
 * Supplies CommonPresenter objects from a UserInfoModel and a VerifyCodeView. Unlike most
 * factories in this package, it has no CommonPresenter provider. get() constructs the presenter
 * and then injects only an RxErrorHandler through CommonPresenterMembersInjector.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  private final Provider<UserInfoModel> modelProvider;

  private final Provider<VerifyCodeView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public CommonPresenterFactory(Provider<UserInfoModel> modelProvider,
      Provider<VerifyCodeView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CommonPresenter get() {
    CommonPresenter instance = new CommonPresenter(modelProvider.get(), viewProvider.get());
    // The error handler is assigned after construction, so the constructor runs before
    // errorHandler receives it.
    CommonPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with errorHandler left for the caller to set.
   */
  public static CommonPresenter newInstance(UserInfoModel model, VerifyCodeView view) {
    return new CommonPresenter(model, view);
  }

  public static CommonPresenterFactory create(Provider<UserInfoModel> modelProvider,
      Provider<VerifyCodeView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new CommonPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
