/*
 * Supplies VCodePresenter objects from a VerifyCodeModel and a DeviceManageView. get() resolves
 * those two providers and constructs the presenter. It then sets commonPresenter and errorHandler
 * through VCodePresenterMembersInjector. create() is a static shortcut to the four-provider
 * constructor.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.DeviceManageView;
import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VCodePresenterFactory implements Factory<VCodePresenter> {
  private final Provider<VerifyCodeModel> modelProvider;

  private final Provider<DeviceManageView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public VCodePresenterFactory(
      Provider<VerifyCodeModel> modelProvider,
      Provider<DeviceManageView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public VCodePresenter get() {
    VCodePresenter instance = new VCodePresenter(modelProvider.get(), viewProvider.get());
    // Injection follows construction, so the constructor never sees these two values.
    VCodePresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    VCodePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Skips field injection. The caller must assign commonPresenter and errorHandler.
   */
  public static VCodePresenter newInstance(VerifyCodeModel model, DeviceManageView view) {
    return new VCodePresenter(model, view);
  }

  public static VCodePresenterFactory create(
      Provider<VerifyCodeModel> modelProvider,
      Provider<DeviceManageView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new VCodePresenterFactory(
        modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider);
  }
}
