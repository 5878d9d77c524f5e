/*
 * Links a WeChat account to the signed-in user by passing an access token to the model. Only a
 * successful reply triggers refreshUserInfo, which reloads the profile through the shared
 * CommonPresenter, saves it in SessionManager, posts it on "my_update_userinfo" and closes the
 * view. A failed reply at either step shows the server message and keeps the screen open, and
 * transport errors go to RxErrorHandler.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.core.contract.ThirdPartBindModel;
import com.nordaza.record.screen.core.contract.UnregisterView;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class BindWxPresenter
    extends BasePresenter<ThirdPartBindModel, UnregisterView> {

    CommonPresenter commonPresenter;

    RxErrorHandler errorHandler;

    public BindWxPresenter(ThirdPartBindModel model, UnregisterView view) {
        super(model, view);
    }

    /**
     * The token is forwarded unchanged, with no empty or null check.
     */
    public void bindWx(String accessToken) {
        mModel.bindWxByCode(accessToken)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override public void onNext(BaseResponse response) {
                    if (response.isSuccess()) {
                        // The bind reply's data is not read; a second request supplies the
                        // profile.
                        refreshUserInfo();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }
            });
    }

    public void refreshUserInfo() {
        // Shows no loading state of its own: CommonPresenter applies RxLoading against its own
        // view.
        commonPresenter.queryUserInfo2()
            .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<UserInfo> response) {
                    if (response.isSuccess()) {
                        // Saved and posted before killMyself, so listeners are updated even though
                        // the screen closes.
                        SessionManager.getInstance().saveUserInfo(response.getData());
                        EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                        ToastUtils.showShort("成功绑定");
                        mRootView.killMyself();
                    }
                    else {
                        mRootView.showMessage(response.getMsg());
                    }
                }
            });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
