/*
 * Sets CommonPresenter's errorHandler field directly, which requires the same package.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenterMembersInjector {
  public static void setErrorHandler(CommonPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
