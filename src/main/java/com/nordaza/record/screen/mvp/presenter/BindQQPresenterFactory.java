/*
 * Supplies BindQQPresenter objects and pairs a ThirdPartBindModel with an UnregisterView as the
 * constructor arguments. get() resolves those two providers and constructs the presenter. It then
 * sets commonPresenter and errorHandler through BindQQPresenterMembersInjector. create() is a
 * static shortcut to the constructor.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.UnregisterView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindQQPresenterFactory implements Factory<BindQQPresenter> {
  private final Provider<ThirdPartBindModel> modelProvider;

  private final Provider<UnregisterView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public BindQQPresenterFactory(Provider<ThirdPartBindModel> modelProvider,
      Provider<UnregisterView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public BindQQPresenter get() {
    BindQQPresenter instance = new BindQQPresenter(modelProvider.get(), viewProvider.get());
    // Injection follows construction, so the presenter's constructor never sees the injected
    // CommonPresenter or RxErrorHandler.
    BindQQPresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    BindQQPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with both injected fields unset. Only get() fills them.
   */
  public static BindQQPresenter newInstance(ThirdPartBindModel model, UnregisterView view) {
    return new BindQQPresenter(model, view);
  }

  public static BindQQPresenterFactory create(Provider<ThirdPartBindModel> modelProvider,
      Provider<UnregisterView> viewProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new BindQQPresenterFactory(
        modelProvider, viewProvider, commonPresenterProvider, errorHandlerProvider);
  }
}
