/*
 * Requests shared across screens: checking whether a phone number is registered, asking for an SMS
 * verification code, loading the signed-in user's profile and fetching the latest app version.
 * Each method looks up SrService through the inherited repository manager and returns its
 * Observable, so nothing is sent until a subscriber arrives and errors surface on that
 * subscription.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.mvp.model.api.service.SrService;
import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class CommonModel extends BaseModel implements UserInfoModel {
    public CommonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> isRegisterPhoneNumber(String phoneNumber) {
        // Returns an untyped BaseResponse, so the registered or unregistered answer has to be read
        // from the response fields, not from a payload.
        return mRepositoryManager.obtainRetrofitService(SrService.class).isRegisterPhoneNumber(phoneNumber);
    }

    @Override
    public Observable<BaseResponse<String>> verificationCode(String phoneNumber) {
        // The contract name differs from the service name; the payload is typed as a String.
        return mRepositoryManager.obtainRetrofitService(SrService.class).requestVerificationCode(phoneNumber);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> queryUserInfo() {
        // Takes no argument, so nothing in this call names the user; whatever selects whose
        // profile comes back is outside this method.
        return mRepositoryManager.obtainRetrofitService(SrService.class).queryUserInfo();
    }

    @Override
    public Observable<BaseResponse<AppUpgradeEntity>> getLatestAppVersionInfo() {
        // Takes no input; the typed AppUpgradeEntity payload is returned as the service gives it.
        return mRepositoryManager.obtainRetrofitService(SrService.class).getLatestAppVersionInfo();
    }

}
