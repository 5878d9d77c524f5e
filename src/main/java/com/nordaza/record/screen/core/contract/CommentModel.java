/*
 * Model contract for feedback threads. It submits a comment from a CommentVo, fetches one feedback
 * item by its id, and fetches that feedback's comment list. Each call returns an RxJava Observable
 * of BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.CommentVo;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;

import io.reactivex.Observable;

public interface CommentModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> submitComment(CommentVo commentVo);
    Observable<BaseResponse<FeedbackListEntity.FeedbackItemEntity>> feedbackDetail(Long feedbackId);
    Observable<BaseResponse<CommentListEntity>> feedbackComment(Long feedbackId);
}
