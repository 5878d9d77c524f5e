/*
 * Backs a feedback thread screen with three independent requests: loadFeedbackDetail fetches one
 * feedback item, loadComments fetches its comments, and submitComment posts a reply after
 * rejecting empty text. Each request shows the server message on a failed reply. On a transport
 * error it hands the throwable to RxErrorHandler, then also shows the throwable's message. The
 * methods share no state, so the view decides the order, including whether to reload comments
 * after onCommentSubmitted.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.core.contract.CommentModel;
import com.nordaza.record.screen.core.contract.CommentView;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.CommentVo;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedbackDetailPresenter extends BasePresenter<CommentModel, CommentView> {
    RxErrorHandler errorHandler;
    CommonPresenter commonPresenter;


    public FeedbackDetailPresenter(CommentModel model, CommentView view) {
        super(model, view);
    }

    public void loadFeedbackDetail(Long feedbackId) {

        mModel.feedbackDetail(feedbackId)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<FeedbackListEntity.FeedbackItemEntity>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<FeedbackListEntity.FeedbackItemEntity> response) {
                    if (response.isSuccess()) {
                        // Passes the single FeedbackItemEntity as received, without a null check
                        // on getData().
                        mRootView.showFeedbackDetail(response.getData());
                    } else {
                        mRootView.showMessage(response.getMsg());
                        // A failed detail reply switches the view to its empty state as well as
                        // showing the message.
                        mRootView.showEmpty();
                    }
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    super.onError(t);
                    mRootView.showEmpty();
                    // The error handler runs first, then the view shows its empty state and the
                    // raw exception message.
                    mRootView.showMessage(t.getMessage());
                }
            });
    }

    public void submitComment(Long feedbackId, String content) {

        // Rejects only null or "" before any request; whitespace-only text passes, because
        // TextUtils.isEmpty checks length alone.
        if (TextUtils.isEmpty(content)) {
            mRootView.showMessage("内容不能为空");
            return;
        }

        CommentVo vo = new CommentVo();
        // The feedback id goes into CommentVo's contactId field.
        vo.setContactId(feedbackId);
        vo.setContent(content);

        mModel.submitComment(vo)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()) {
                        // The view is only notified here; this presenter does not reload the
                        // comment list itself.
                        mRootView.onCommentSubmitted();
                    } else {
                        mRootView.showMessage(response.getMsg());
                        // A failed submit shows the error state, whereas a failed detail load
                        // shows the empty state.
                        mRootView.showError();
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                    super.onError(t);
                    mRootView.showError();
                    mRootView.showMessage(t.getMessage());
                }
            });
    }

    public void loadComments(Long feedbackId) {

        mModel.feedbackComment(feedbackId)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<CommentListEntity>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<CommentListEntity> response) {
                    if (response.isSuccess()) {
                        // Reads getData().getList() directly, so a successful reply must carry a
                        // CommentListEntity.
                        mRootView.showCommentList(response.getData().getList());
                    } else {
                        mRootView.showMessage(response.getMsg());
                        // A failed reply shows the error state.
                        mRootView.showError();
                    }
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    super.onError(t);
                    // A transport error shows the empty state instead of the error state used for
                    // a failed reply.
                    mRootView.showEmpty();
                    mRootView.showMessage(t.getMessage());
                }
            });
    }
}
