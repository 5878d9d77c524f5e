/*
 * Supplies FeedbackPresenter objects from a FeedbackModel2 and a FeedbackView. The presenter gets
 * no CommonPresenter. get() constructs it and then adds only an RxErrorHandler. create() is a
 * static shortcut to the three-provider constructor.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.FeedbackModel2;
import com.nordaza.record.screen.core.contract.FeedbackView;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackModel2> modelProvider;

  private final Provider<FeedbackView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public FeedbackPresenterFactory(Provider<FeedbackModel2> modelProvider,
      Provider<FeedbackView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Both providers are resolved before construction, model first and then view, as Java
    // evaluates arguments left to right.
    FeedbackPresenter instance =
        new FeedbackPresenter(modelProvider.get(), viewProvider.get());
    // Injection goes through FeedbackPresenterInjector rather than a MembersInjector class, and
    // it runs after the constructor.
    FeedbackPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  /**
   * Skips the error handler injection that get() performs.
   */
  public static FeedbackPresenter newInstance(FeedbackModel2 model, FeedbackView view) {
    return new FeedbackPresenter(model, view);
  }

  /**
   * Arguments keep the constructor's order: model, view, error handler.
   */
  public static FeedbackPresenterFactory create(Provider<FeedbackModel2> modelProvider,
      Provider<FeedbackView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new FeedbackPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
  }
}
