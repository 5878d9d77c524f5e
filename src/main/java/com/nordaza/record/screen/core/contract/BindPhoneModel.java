/*
 * Model contract for binding a phone number: it takes a RegisterVo and returns an Observable of
 * BaseResponse.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;

import io.reactivex.Observable;

public interface BindPhoneModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> bindPhone(RegisterVo registerVo);

}
