/*
 * Feedback and comment requests: sending feedback, paging the feedback list, loading one item's
 * detail, loading its comments and posting a comment. Each method fetches SrService from the
 * inherited repository manager and returns its Observable untouched, so requests run only when
 * subscribed. A typical chain uses the ids from the list payload as input to the detail and
 * comment calls, but the class itself keeps no state between calls.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.MessageModel;
import com.nordaza.record.screen.core.contract.CommentModel;
import com.nordaza.record.screen.core.contract.FeedbackListModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;
import com.nordaza.record.screen.mvp.model.entity.CommentVo;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class FeedbackModel extends BaseModel
        implements MessageModel, FeedbackListModel, CommentModel {
    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse> feedback(FeedbackVo vo) {
        return mRepositoryManager.obtainRetrofitService(SrService.class).feedback(vo);
    }

    @Override
    public Observable<BaseResponse<FeedbackListEntity>> feedbackList(int pageNum, int pageSize) {
        // Paging values are passed through without checks; zero or negative pages are left to the
        // server.
        return mRepositoryManager.obtainRetrofitService(SrService.class).feedbackList(pageNum, pageSize);
    }

    @Override
    public Observable<BaseResponse<FeedbackListEntity.FeedbackItemEntity>> feedbackDetail(Long feedbackId) {
        // The id is a boxed Long, so a null reaches the service call as null; nothing here guards
        // it.
        return mRepositoryManager.obtainRetrofitService(SrService.class).feedbackDetail(feedbackId);
    }

    @Override
    public Observable<BaseResponse<CommentListEntity>> feedbackComment(Long id) {
        // The id names the feedback item whose comments are loaded; the result is the typed
        // CommentListEntity payload.
        return mRepositoryManager.obtainRetrofitService(SrService.class).feedbackComment(id);
    }

    @Override
    public Observable<BaseResponse> submitComment(CommentVo vo) {
        // Posting a comment returns an untyped BaseResponse, so success must be read from its
        // status fields.
        return mRepositoryManager.obtainRetrofitService(SrService.class).submitComment(vo);
    }
}
