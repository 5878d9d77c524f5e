/*
 * Supplies DevicePresenter objects from a DeviceModel2 and a DeviceListView. get() builds the
 * presenter through newInstance and then sets commonPresenter and errorHandler through
 * DevicePresenterMembersInjector. This factory has no static create() method.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.DeviceListView;
import com.nordaza.record.screen.core.contract.DeviceModel2;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenterFactory implements Factory<DevicePresenter> {
  private final Provider<DeviceModel2> modelProvider;

  private final Provider<DeviceListView> viewProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DevicePresenterFactory(Provider<DeviceModel2> modelProvider,
      Provider<DeviceListView> viewProvider, Provider<CommonPresenter> commonPresenterProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DevicePresenter get() {
    DevicePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // Injection runs after newInstance returns, so the constructor cannot rely on either injected
    // field.
    DevicePresenterMembersInjector.setCommonPresenter(instance, commonPresenterProvider.get());
    DevicePresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Does no field injection. Only get() adds commonPresenter and errorHandler.
   */
  public static DevicePresenter newInstance(DeviceModel2 model, DeviceListView view) {
    return new DevicePresenter(model, view);
  }
}
