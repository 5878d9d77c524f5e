/*
 * Model contract that checks one verification code and returns an Observable of BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public interface VerifyCodeModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> verifyVCode(String vcode);

}
