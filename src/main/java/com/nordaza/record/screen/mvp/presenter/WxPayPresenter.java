/*
 * Checks the account's membership by calling CommonPresenter.queryUserInfo2() and acts once the
 * server reports membership. mCommonPresenter and mErrorHandler are filled by
 * WxPayPresenterMembersInjector after construction, so checkMembership() needs that injection to
 * have run first. Errors in the stream go to mErrorHandler through ErrorHandleSubscriber.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.DeviceListModel;
import com.nordaza.record.screen.core.contract.SessionView;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class WxPayPresenter extends BasePresenter<DeviceListModel, SessionView> {
    RxErrorHandler mErrorHandler;
    CommonPresenter mCommonPresenter;

    public WxPayPresenter(DeviceListModel model, SessionView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 检查会员状态
     */
    public void checkMembership() {
        // Each call starts a new subscription. A successful response without membership leads to
        // another call, so querying continues until membership is reported, a response fails, or
        // an error reaches the subscriber.
        mCommonPresenter.queryUserInfo2().subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                if (userInfoBaseResponse.isSuccess()) {
                    // A null data payload counts as not yet a member. On membership the view is
                    // notified first, then the user info is stored in SessionManager and posted on
                    // the EventBus under the tag "my_update_userinfo".
                    if (userInfoBaseResponse.getData() != null && userInfoBaseResponse.getData().isMember()) {
                        mRootView.onSessionExpired();
                        SessionManager.getInstance().saveUserInfo(userInfoBaseResponse.getData());
                        EventBus.getDefault().post(userInfoBaseResponse.getData(), "my_update_userinfo");
                    } else {
                        // 尚未成为会员，重新查询
                        checkMembership();
                    }
                } else {
                    mRootView.showMessage(userInfoBaseResponse.getMsg());
                }
            }
        });
    }


}
