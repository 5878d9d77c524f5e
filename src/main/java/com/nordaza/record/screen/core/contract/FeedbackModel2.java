/*
 * Model contract that submits one feedback entry built from a FeedbackVo and returns an Observable
 * of BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;

import io.reactivex.Observable;

public interface FeedbackModel2 extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> feedback(FeedbackVo feedbackVo);

}
