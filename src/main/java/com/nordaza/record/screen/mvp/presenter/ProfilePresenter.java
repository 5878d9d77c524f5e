/*
 * Shows the logged-in user's profile from the cached session rather than from the model.
 * loadUserInfo reads UserInfo from SessionManager and passes it to the view, so no request or
 * loading state is involved.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.SettingsModel;
import com.nordaza.record.screen.core.contract.UserInfoView;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ProfilePresenter
        extends BasePresenter<SettingsModel, UserInfoView> {

    RxErrorHandler errorHandler;

    CommonPresenter commonPresenter;

    public ProfilePresenter(SettingsModel model, UserInfoView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void loadUserInfo() {

        // When no user is stored, the view is not called and keeps whatever it showed before.
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            mRootView.showUserInfo(userInfo);
        }
    }

}
