/*
 * Supplies BindWxPresenter objects from a ThirdPartBindModel and an UnregisterView. get() resolves
 * those two providers and constructs the presenter. It then injects a CommonPresenter and an
 * RxErrorHandler through BindWxPresenterMembersInjector. create() is a static shortcut to the
 * constructor.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.UnregisterView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindWxPresenterFactory implements Factory<BindWxPresenter> {
  private final Provider<ThirdPartBindModel> modelProvider;

  private final Provider<UnregisterView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public BindWxPresenterFactory(Provider<ThirdPartBindModel> modelProvider,
      Provider<UnregisterView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public BindWxPresenter get() {
    BindWxPresenter instance = new BindWxPresenter(modelProvider.get(), viewProvider.get());
    // These fields are written after construction, so the constructor cannot use them.
    BindWxPresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    BindWxPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Skips field injection. The caller must set commonPresenter and errorHandler itself.
   */
  public static BindWxPresenter newInstance(ThirdPartBindModel model, UnregisterView view) {
    return new BindWxPresenter(model, view);
  }

  public static BindWxPresenterFactory create(Provider<ThirdPartBindModel> modelProvider,
      Provider<UnregisterView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new BindWxPresenterFactory(
        modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider);
  }
}
