/*
 * Sets BindQQPresenter's fields directly from the same package. Each call overwrites the previous
 * value.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindQQPresenterMembersInjector {
  public static void setCommonPresenter(BindQQPresenter instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }

  public static void setErrorHandler(BindQQPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
