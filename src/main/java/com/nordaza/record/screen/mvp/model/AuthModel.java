/*
 * Account and session requests for the login, logout, register and reset-password contracts. Each
 * method fetches the SrService Retrofit interface from the repository manager inherited from
 * BaseModel and returns that service's Observable unchanged. No request runs until a caller
 * subscribes, and threading, error mapping and result handling are left to the subscriber. The
 * class holds no state beyond the manager, so calls may come in any order.
 */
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
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class AuthModel extends BaseModel
        implements LoginModel, LogoutModel, RegisterModel, ResetPasswordModel {
    public AuthModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse<Object>> loginByPassword(LoginVo logon) {
        // The contract name says login but the service method says logon; both are kept as they
        // stand, so renaming either side breaks the link.
        return mRepositoryManager.obtainRetrofitService(SrService.class).logonByPassword(logon);
    }

    @Override
    public Observable<BaseResponse<Object>> loginByVerifyCode(LoginByVerifyCodeVo logon) {
        // Same shape as password login: the verify-code body object is forwarded as given, with no
        // check on its fields.
        return mRepositoryManager.obtainRetrofitService(SrService.class).logonByVerifyCode(logon);
    }

    @Override
    public Observable<BaseResponse> logout() {
        // Logout and account removal send no arguments and return a raw BaseResponse, so callers
        // get no typed payload and must read the status from the response itself.
        return mRepositoryManager.obtainRetrofitService(SrService.class).logout();
    }

    @Override
    public Observable<BaseResponse> unregisterAccount() {
        return mRepositoryManager.obtainRetrofitService(SrService.class).unregisterAccount();
    }

    @Override
    public Observable<BaseResponse<Object>> loginByWeChat(String code) {
        // The WeChat code string goes straight to the service; an empty or null code is not
        // screened here.
        return mRepositoryManager.obtainRetrofitService(SrService.class).logonByWechat(code);
    }

    @Override
    public Observable<BaseResponse<Object>> loginByThirdPart(String type, ThirdPartLogonVo vo) {
        // The type string picks the third-party provider on the service side and travels next to
        // the body object; both are passed through untouched.
        return mRepositoryManager.obtainRetrofitService(SrService.class).loginByThirdPart(type, vo);
    }

    @Override
    public Observable<BaseResponse> register(RegisterVo register) {
        // Register and reset each take one body object and return an untyped BaseResponse.
        return mRepositoryManager.obtainRetrofitService(SrService.class).register(register);
    }

    @Override
    public Observable<BaseResponse> resetPassword(ResetPasswordVo resetPassword) {
        return mRepositoryManager.obtainRetrofitService(SrService.class).resetPassword(resetPassword);
    }
}
