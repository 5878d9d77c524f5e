package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.LoginByVerifyCodeVo;
import com.nordaza.record.screen.mvp.model.vo.LoginVo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;

import io.reactivex.Observable;

public interface LoginModel extends com.jess.arms.mvp.IModel {
    Observable<BaseResponse<Object>> loginByPassword(LoginVo loginVo);

    Observable<BaseResponse<Object>> loginByVerifyCode(LoginByVerifyCodeVo loginByVerifyCodeVo);

    /**
     * The caller passes in the login type, such as "qq", with the third-party logon data.
     */
    Observable<BaseResponse<Object>> loginByThirdPart(String type, ThirdPartLogonVo vo);
    /**
     * WeChat login sends only the code.
     */
    Observable<BaseResponse<Object>> loginByWeChat(String code);

}
