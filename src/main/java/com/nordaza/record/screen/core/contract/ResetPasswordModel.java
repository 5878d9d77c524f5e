/*
 * Model contract that resets a password from a ResetPasswordVo and emits a BaseResponse through an
 * Observable.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.ResetPasswordVo;

import io.reactivex.Observable;

public interface ResetPasswordModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> resetPassword(ResetPasswordVo resetPasswordVo);

}
