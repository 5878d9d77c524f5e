/*
 * Model contract that registers an account from a RegisterVo and returns an Observable of
 * BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;

import io.reactivex.Observable;

public interface RegisterModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> register(RegisterVo registerVo);

}
