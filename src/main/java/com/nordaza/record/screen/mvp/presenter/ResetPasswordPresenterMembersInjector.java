/*
 * Sets ResetPasswordPresenter's non-private fields directly, which requires the same package. A
 * repeated call overwrites the stored value.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPasswordPresenterMembersInjector {
  public static void setCommonPresenter(
      ResetPasswordPresenter instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }

  public static void setErrorHandler(ResetPasswordPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
