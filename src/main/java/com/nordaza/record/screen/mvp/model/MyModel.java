package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.core.contract.FeedbackSubmitModel;
import com.nordaza.record.screen.core.contract.OrderModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;
import com.jess.arms.d.l;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * Both methods forward straight to SrService. The raw responses carry no typed payload.
 */
public class MyModel extends BaseModel implements OrderModel, FeedbackSubmitModel, VerifyCodeModel {
    public MyModel(l repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse> feedback(FeedbackVo vo) {
        return mRepositoryManager.a(SrService.class).feedback(vo);
    }

    @Override
    public Observable<BaseResponse> verifyVCode(String vcode) {
        return mRepositoryManager.a(SrService.class).verifyVCode(vcode);
    }
}
