/*
 * View contract for a feedback thread: the presenter pushes the feedback detail and the comment
 * list, switches between loading, empty and error states, and reports a submitted comment.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;

import java.util.List;

public interface CommentView extends com.jess.arms.mvp.IView {

    void showFeedbackDetail(FeedbackListEntity.FeedbackItemEntity feedback);

    void showCommentList(List<CommentListEntity.CommentItemEntity> comments);

    void hideLoading();

    void showEmpty();

    void showError();

    void onCommentSubmitted();
}
