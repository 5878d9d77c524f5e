/*
 * Checks whether a newer app build exists. checkUpdate asks the shared CommonPresenter for the
 * latest version info, compares the remote version code with the installed one, and tells the
 * profile view which case holds. Every successful reply also saves the remote code in SPUtils
 * under KEY_REMOTE_APP_UPDATE_VERSION.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.nordaza.record.screen.core.contract.AccountModel;
import com.nordaza.record.screen.core.contract.ProfileView;
import com.nordaza.record.screen.mvp.model.entity.AppUpgradeEntity;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AboutPresenter extends BasePresenter<AccountModel, ProfileView> {

    RxErrorHandler errorHandler;

    /**
     * Must be set before checkUpdate runs, because the request Observable comes from it.
     */
    CommonPresenter commonPresenter;

    public AboutPresenter(AccountModel model, ProfileView rootView) {
        super(model, rootView);
    }

    public void checkUpdate() {
        commonPresenter.getLatestAppVersion()
            .subscribe(new ErrorHandleSubscriber<BaseResponse<AppUpgradeEntity>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<AppUpgradeEntity> response) {
                    if (response.isSuccess()) {
                        int remoteVersion = response.getData()
                            .getVersionCode();

                        // Strictly greater, so a remote 12 against an installed 12 counts as up to
                        // date.
                        if (remoteVersion > AppUtils.getAppVersionCode()) {
                            mRootView.showNewVersion();
                        } else {
                            mRootView.showLatestVersion();
                        }
                        // Saved whether or not an update was found; a failed reply saves nothing
                        // and leaves the view untouched.
                        SPUtils.getInstance()
                            .put("KEY_REMOTE_APP_UPDATE_VERSION", remoteVersion);
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                }
            });

    }

}
