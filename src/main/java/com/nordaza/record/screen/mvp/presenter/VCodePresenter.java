/*
 * Redeems a V code and then refreshes the cached user. verifyVCode2 rejects an empty code locally,
 * sends it through the model, and on success calls loadUserInfoAfterVerify. That method fetches
 * the user through CommonPresenter, saves it to SessionManager, shows a success message and closes
 * the view. A failure at either step shows the server's message and leaves the screen open.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.DeviceManageView;
import com.nordaza.record.screen.core.contract.VerifyCodeModel;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VCodePresenter extends BasePresenter<VerifyCodeModel, DeviceManageView> {

    RxErrorHandler errorHandler;

    CommonPresenter commonPresenter;

    public VCodePresenter(VerifyCodeModel model, DeviceManageView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }

    public void verifyVCode2(String vCode) {
        // Null or empty input is rejected before any request, with a message on the view.
        if(TextUtils.isEmpty(vCode)){
            mRootView.showMessage("无效V码");
            return;
        }

        Observable<BaseResponse> observable = mModel.verifyVCode(vCode);
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccess()){
                            loadUserInfoAfterVerify();
                        }else {
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }
                });
    }

    public void loadUserInfoAfterVerify(){
        // Subscribed without RxLoading.applyLoading, unlike the verify request, so this fetch adds
        // no loading state of its own.
        Observable<BaseResponse<UserInfo>> userInfo = commonPresenter.queryUserInfo2();
        userInfo.subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                if(userInfoBaseResponse.isSuccess()){
                    // The user is saved before killMyself, so screens reached afterwards read the
                    // updated user from SessionManager.
                    SessionManager.getInstance().saveUserInfo(userInfoBaseResponse.getData());
                    //获取到UserInfo
                    mRootView.showMessage("V码兑换成功");
                    mRootView.killMyself();
                }else {
                    mRootView.showMessage(userInfoBaseResponse.getMsg());
                }
            }
        });
    }
}
