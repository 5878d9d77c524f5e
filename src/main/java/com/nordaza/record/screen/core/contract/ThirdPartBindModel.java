package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;

import io.reactivex.Observable;

public interface ThirdPartBindModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse> bindWxByCode(String code);

    /**
     * Unlike bindWxByCode, this sends the account type ("qq") and a ThirdPartLogonVo.
     */
    Observable<BaseResponse> bindQQByCode(String type, ThirdPartLogonVo thirdPartLogonVo);

}
