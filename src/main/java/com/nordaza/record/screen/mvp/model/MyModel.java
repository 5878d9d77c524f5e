/*
 * Requests for sending feedback and checking a verification code. Both fetch SrService through the
 * inherited repository manager and return its Observable, so the call runs only when subscribed
 * and the caller handles threading and errors.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.core.contract.FeedbackModel2;
import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class MyModel extends BaseModel implements OrderModel, FeedbackModel2, VerifyCodeModel {
    public MyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse> feedback(FeedbackVo vo) {
        // Uses the same service method as FeedbackModel.feedback, so both classes change together
        // if that endpoint changes.
        return mRepositoryManager.obtainRetrofitService(SrService.class).feedback(vo);
    }

    @Override
    public Observable<BaseResponse> verifyVCode(String vcode) {
        // The code string is sent unchecked; an untyped BaseResponse comes back, so the pass or
        // fail result lives in its status fields.
        return mRepositoryManager.obtainRetrofitService(SrService.class).verifyVCode(vcode);
    }
}
