/*
 * Assigns FeedbackDetailPresenter's package-visible fields directly. Each call overwrites the
 * earlier value of its field.
 */
package com.nordaza.record.screen.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackDetailPresenterMembersInjector {
  public static void setCommonPresenter(
      FeedbackDetailPresenter instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }

  public static void setErrorHandler(
      FeedbackDetailPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
