/*
 * Supplies FeedbackListPresenter objects from a FeedbackListModel and a FeedbackListView. get()
 * constructs the presenter, then injects errorHandler and after that commonPresenter through
 * FeedbackListPresenterMembersInjector. The constructor and create() take the error handler
 * provider before the common presenter provider.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.FeedbackListModel;
import com.nordaza.record.screen.core.contract.FeedbackListView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackListPresenterFactory implements Factory<FeedbackListPresenter> {
  private final Provider<FeedbackListModel> modelProvider;

  private final Provider<FeedbackListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  public FeedbackListPresenterFactory(Provider<FeedbackListModel> modelProvider,
      Provider<FeedbackListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    FeedbackListPresenter instance =
        new FeedbackListPresenter(modelProvider.get(), viewProvider.get());
    // Each setter targets its own field, so swapping these two calls changes nothing. Both run
    // after the constructor.
    FeedbackListPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    FeedbackListPresenterMembersInjector.setCommonPresenter(
        instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Does no field injection. The caller must set errorHandler and commonPresenter.
   */
  public static FeedbackListPresenter newInstance(
      FeedbackListModel model, FeedbackListView view) {
    return new FeedbackListPresenter(model, view);
  }

  /**
   * Parameter order matches the constructor: model, view, error handler, common presenter.
   */
  public static FeedbackListPresenterFactory create(
      Provider<FeedbackListModel> modelProvider,
      Provider<FeedbackListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new FeedbackListPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, commonPresenterProvider);
  }
}
