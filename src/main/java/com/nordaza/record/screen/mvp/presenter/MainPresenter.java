/*
 * Checks the stored login and the app version for the main screen. checkLogin runs only when
 * SessionManager reports a login, and it refreshes user info through commonPresenter. A success
 * with data saves the info and broadcasts it under my_update_userinfo. Null data, a response code
 * of 401 or 500, or an HTTP error with status 401 or 500 instead clears the session, broadcasts an
 * empty UserInfo and shows an expiry message. checkUpgrade compares the server's version code with
 * the installed one to set the update badge, may show a forced-update prompt, and records the
 * remote version code in preferences.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.core.contract.MainView;
import com.nordaza.record.screen.core.contract.PasswordModel;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

public class MainPresenter extends BasePresenter<PasswordModel, MainView> {

    RxErrorHandler errorHandler;
    CommonPresenter commonPresenter;
    Application application;

    public MainPresenter(PasswordModel model, MainView rootView) {
        super(model, rootView);
    }

    /**
     * 检查会话
     */
    public void checkLogin() {
        // Without a stored login, no request is made and the view is left as it is.
        if(!SessionManager.getInstance().isLoggedIn()){
            return;
        }
        commonPresenter.queryUserInfo2().subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<UserInfo> response) {
                if (response.isSuccess()) {
                    // A success with null data is handled like an expired session.
                    if(response.getData() == null){
                        SessionManager.getInstance().clearSession();
                        EventBus.getDefault().post(new UserInfo(), "my_update_userinfo");
                        mRootView.showMessage("登录已过期，请重新登录");
                        return;
                    }
                    SessionManager.getInstance().saveUserInfo(response.getData());
                    EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                    UserInfo userInfo = response.getData();
                    // For a non-member, the record-size setting is overwritten with "480" on every
                    // check; a member's setting is left as it is.
                    if (userInfo != null && !userInfo.isMember()) {
                        // 非会员时，默认分辨率使用480p
                        SPUtils.getInstance().put(application.getString(R.string.srm_setting_record_size), "480");
                    }
                } else if ("401".equals(response.getCode()) || "500".equals(response.getCode())) {
                    // Response codes 401 and 500 end the session; any other failure code only
                    // shows the server message and keeps the session.
                    SessionManager.getInstance().clearSession();
                    EventBus.getDefault().post(new UserInfo(), "my_update_userinfo");
                    mRootView.showMessage("登录已过期，请重新登录");
                }else{
                    mRootView.showMessage(response.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
                // Only an HTTP error with status 401 or 500 ends the session. Other HTTP statuses,
                // and errors of any other type, are left to the error handler alone.
                if(t instanceof HttpException){
                    HttpException httpException = (HttpException) t;
                    String code = String.valueOf(httpException.code());
                    if ("401".equals(code) || "500".equals(code)) {
                        SessionManager.getInstance().clearSession();
                        EventBus.getDefault().post(new UserInfo(), "my_update_userinfo");
                        mRootView.showMessage("登录已过期，请重新登录");
                    }
                }
            }
        });
    }

    public void checkUpgrade() {
        commonPresenter.getLatestAppVersion().subscribe(new ErrorHandleSubscriber<BaseResponse<AppUpgradeEntity>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<AppUpgradeEntity> response) {
                if (response.isSuccess()) {
                    // This value drives the badge below and is written to
                    // KEY_REMOTE_APP_UPDATE_VERSION whether or not it is newer.
                    int latestVersionCode = response.getData().getVersionCode();
                    int localVersionCode = AppUtils.getAppVersionCode();
                    // The badge appears only when the server's code is strictly higher: remote 13
                    // against local 12 shows it, and 12 against 12 hides it. The forced-update
                    // check below does not depend on this comparison.
                    mRootView.showUpdateBadge(latestVersionCode > localVersionCode);
                    // Only a value of exactly 1 triggers showForcedUpdate.
                    if (1 == response.getData().getForceConstraint()) {
                        mRootView.showForcedUpdate();
                    }
                    // 更新版本检查记录
                    SPUtils.getInstance().put("KEY_REMOTE_APP_UPDATE_VERSION", latestVersionCode);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
