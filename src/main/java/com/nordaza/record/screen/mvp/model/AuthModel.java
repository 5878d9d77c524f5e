package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.LogoutModel;
import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.LoginByVerifyCodeVo;
import com.nordaza.record.screen.mvp.model.vo.LoginVo;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;
import com.nordaza.record.screen.mvp.model.vo.ResetPasswordVo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;
import com.jess.arms.d.l;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * Every method only forwards to SrService. Nothing here validates, caches or picks threads, so
 * callers must subscribe and choose schedulers.
 */
public class AuthModel extends BaseModel
        implements LoginModel, LogoutModel, RegisterModel, ResetPasswordModel {
    public AuthModel(l repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<Object>> loginByPassword(LoginVo logon) {
        // The SrService lookup runs on every call; this class holds no service field.
        return mRepositoryManager.a(SrService.class).logonByPassword(logon);
    }

    @Override
    public Observable<BaseResponse<Object>> loginByVerifyCode(LoginByVerifyCodeVo logon) {
        return mRepositoryManager.a(SrService.class).logonByVerifyCode(logon);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return mRepositoryManager.a(SrService.class).logout();
    }

    @Override
    public Observable<BaseResponse> unregisterAccount() {
        return mRepositoryManager.a(SrService.class).unregisterAccount();
    }

    @Override
    public Observable<BaseResponse<Object>> loginByWeChat(String code) {
        return mRepositoryManager.a(SrService.class).logonByWechat(code);
    }

    @Override
    public Observable<BaseResponse<Object>> loginByThirdPart(String openId, ThirdPartLogonVo vo) {
        return mRepositoryManager.a(SrService.class).loginByThirdPart(openId, vo);
    }

    @Override
    public Observable<BaseResponse> register(RegisterVo register) {
        return mRepositoryManager.a(SrService.class).register(register);
    }

    @Override
    public Observable<BaseResponse> resetPassword(ResetPasswordVo resetPassword) {
        return mRepositoryManager.a(SrService.class).resetPassword(resetPassword);
    }
}
