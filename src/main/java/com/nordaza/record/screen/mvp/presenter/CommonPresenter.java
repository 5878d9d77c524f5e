/*
 * Shared request source for the other presenters. Each method returns an Observable from the
 * UserInfoModel with RxLoading applied against this presenter's own VerifyCodeView, and nothing is
 * sent until a caller subscribes. Callers supply their own subscriber, error handler and response
 * handling, so the loading indicator follows this presenter's view rather than the caller's.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.core.contract.UserInfoModel;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonPresenter extends BasePresenter<UserInfoModel, VerifyCodeView> {

    RxErrorHandler errorHandler;

    public CommonPresenter(UserInfoModel model, VerifyCodeView rootView) {
        super(model, rootView);
    }

    public Observable<BaseResponse<String>> getVerificationCode(String phonenumber) {
        return mModel.verificationCode(phonenumber).compose(RxLoading.applyLoading(mRootView));
    }

    /**
     * BindPhonePresenter reads a successful reply as "number already registered" and a failed one
     * as free to use.
     */
    public Observable<BaseResponse> isPhoneRegistered(final String phoneNumber) {
        return mModel.isRegisterPhoneNumber(phoneNumber)
            .compose(RxLoading.applyLoading(mRootView));
    }

    /**
     * BindPhone, BindQQ and BindWx presenters all call this after a successful bind to reload the
     * profile.
     */
    public Observable<BaseResponse<UserInfo>> queryUserInfo2(){
        return mModel.queryUserInfo()
                .compose(RxLoading.applyLoading(mRootView));
    }

    public Observable<BaseResponse<AppUpgradeEntity>> getLatestAppVersion() {

        return mModel.getLatestAppVersionInfo()
            .compose(RxLoading.applyLoading(mRootView));
    }
}
