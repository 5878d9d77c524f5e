/*
 * Supplies FeedbackDetailPresenter objects from a CommentModel and a CommentView. get() constructs
 * the presenter, then sets errorHandler and after that commonPresenter through
 * FeedbackDetailPresenterMembersInjector. The constructor and create() take the error handler
 * provider before the common presenter provider, which differs from most factories here.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.CommentModel;
import com.nordaza.record.screen.core.contract.CommentView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackDetailPresenterFactory implements Factory<FeedbackDetailPresenter> {
  private final Provider<CommentModel> modelProvider;

  private final Provider<CommentView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  public FeedbackDetailPresenterFactory(Provider<CommentModel> modelProvider,
      Provider<CommentView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  @Override
  public FeedbackDetailPresenter get() {
    FeedbackDetailPresenter instance =
        new FeedbackDetailPresenter(modelProvider.get(), viewProvider.get());
    // The two setters write separate fields, so their order does not affect the result. Both run
    // only after construction.
    FeedbackDetailPresenterMembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    FeedbackDetailPresenterMembersInjector.setCommonPresenter(
        instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with both injected fields unset.
   */
  public static FeedbackDetailPresenter newInstance(CommentModel model, CommentView view) {
    return new FeedbackDetailPresenter(model, view);
  }

  /**
   * Callers must pass the error handler provider third and the common presenter provider fourth,
   * matching the constructor.
   */
  public static FeedbackDetailPresenterFactory create(
      Provider<CommentModel> modelProvider,
      Provider<CommentView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new FeedbackDetailPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, commonPresenterProvider);
  }
}
