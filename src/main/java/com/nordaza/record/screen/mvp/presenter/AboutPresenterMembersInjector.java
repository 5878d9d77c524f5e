/*
 * Writes injected values directly into AboutPresenter's non-private fields, so it must stay in the
 * same package. Each setter overwrites any earlier value.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterMembersInjector {
  public static void setCommonPresenter(AboutPresenter instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }

  public static void setErrorHandler(AboutPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
