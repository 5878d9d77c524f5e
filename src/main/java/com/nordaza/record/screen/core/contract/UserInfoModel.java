/*
 * Model contract for account data. It fetches the user profile, requests a verification code for a
 * mobile number, checks whether a phone number is registered, and fetches the latest app version
 * info.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

public interface UserInfoModel extends com.jess.arms.mvp.IModel {

    Observable<BaseResponse<UserInfo>> queryUserInfo();

    Observable<BaseResponse<String>> verificationCode(String mobile);

    Observable<BaseResponse> isRegisterPhoneNumber(String phone);

    Observable<BaseResponse<AppUpgradeEntity>> getLatestAppVersionInfo();

}
