/*
 * Supplies WxPayPresenter objects from a DeviceListModel and a SessionView. get() builds the
 * presenter through newInstance and then sets mCommonPresenter and mErrorHandler through
 * WxPayPresenterMembersInjector. checkMembership() can be called only after both are set. There is
 * no static create() method.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.DeviceListModel;
import com.nordaza.record.screen.core.contract.SessionView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WxPayPresenterFactory implements Factory<WxPayPresenter> {
  private final Provider<DeviceListModel> modelProvider;

  private final Provider<SessionView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public WxPayPresenterFactory(Provider<DeviceListModel> modelProvider,
      Provider<SessionView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public WxPayPresenter get() {
    WxPayPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Both fields are assigned after construction, so the constructor cannot use them.
    WxPayPresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    WxPayPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with mCommonPresenter and mErrorHandler unset.
   */
  public static WxPayPresenter newInstance(DeviceListModel model, SessionView rootView) {
    return new WxPayPresenter(model, rootView);
  }
}
