/*
 * Writes WxPayPresenter's package-visible fields mCommonPresenter and mErrorHandler directly. A
 * repeated call overwrites the stored value.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WxPayPresenterMembersInjector {
  public static void setCommonPresenter(
      WxPayPresenter instance, CommonPresenter commonPresenter) {
    instance.mCommonPresenter = commonPresenter;
  }

  public static void setErrorHandler(WxPayPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
