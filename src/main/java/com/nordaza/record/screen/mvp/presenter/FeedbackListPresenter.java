/*
 * Requests one page of feedback entries from the model and passes the list to the view. The
 * request runs under RxLoading's loading wrapper and reports stream errors through errorHandler. A
 * non-success response shows the server message and a stream error goes to the handler; both then
 * call stopRefreshing, while a success only calls showFeedbackList.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.FeedbackListModel;
import com.nordaza.record.screen.core.contract.FeedbackListView;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedbackListPresenter extends BasePresenter<FeedbackListModel, FeedbackListView> {

    RxErrorHandler errorHandler;
    CommonPresenter commonPresenter;

    public FeedbackListPresenter(FeedbackListModel model, FeedbackListView rootView) {
        super(model, rootView);
    }

    /**
     * 获取反馈列表
     */
    public void loadFeedbackList(int page) {
        // Page size is fixed at 10 and page is passed through unchanged, so loadFeedbackList(3)
        // asks for page 3 of 10 entries; the caller keeps track of page numbers.
        mModel.feedbackList(page, 10)
            .compose(RxLoading.<BaseResponse<FeedbackListEntity>>applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<FeedbackListEntity>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<FeedbackListEntity> response) {
                    if (response.isSuccess()) {
                        mRootView.showFeedbackList(response.getData().getList());
                    } else {
                        mRootView.showMessage(response.getMsg());
                        mRootView.stopRefreshing();
                    }
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    // The handler processes the error first, then the view's refresh indicator is
                    // reset.
                    super.onError(t);
                    mRootView.stopRefreshing();
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
