/*
 * Ends the user's session, either by logging out or by deleting the account, and then clears local
 * state through logoutLocally. logout calls the server and runs logoutLocally both on a response
 * and on an error, so a network failure still logs the device out. unregisterAccount runs
 * logoutLocally only when a response arrives. Neither checks isSuccess, so any delivered response
 * counts as done.
 */
package com.nordaza.record.screen.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.LogoutModel;
import com.nordaza.record.screen.core.contract.LogoutView;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class SettingsPresenter
        extends BasePresenter<LogoutModel, LogoutView> {

    RxErrorHandler errorHandler;

    public SettingsPresenter(LogoutModel model, LogoutView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }

    /**
     * The session is cleared and the TAG_LOGOFF event posted before the view's logout runs, so
     * listeners and preferences are already updated. The resolution preference is set to 480.
     */
    private void logoutLocally() {
        SessionManager.getInstance().clearSession();
        // Posted with an empty payload; subscribers match on the TAG_LOGOFF tag rather than the
        // content.
        EventBus.getDefault().post("", "TAG_LOGOFF");
        // The preference key comes from a string resource read through the view's context, so
        // mRootView must still be set when this runs.
        SPUtils.getInstance().put(mRootView.getContext().getString(R.string.sp_button_has_member),"480");
        mRootView.logout();
    }

    public void logout() {
        Observable<BaseResponse> observable = mModel.logout();
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        logoutLocally();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError lets the error handler report the failure, and the local
                        // logout then proceeds anyway.
                        super.onError(e);
                        logoutLocally();
                    }
                });
    }

    public void unregisterAccount(){
        Observable<BaseResponse> observable = mModel.unregisterAccount();
        // Unlike logout, a failed request here leaves the session intact, because only onNext logs
        // out locally.
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        logoutLocally();
                    }
                });
    }
}
