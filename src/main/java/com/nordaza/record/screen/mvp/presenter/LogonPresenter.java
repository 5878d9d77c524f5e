/*
 * Drives the login screen: it requests a verification code for a phone number with a countdown
 * that ticks every 1000, and logs in by password, verification code, WeChat code or a third-party
 * type. Every login path validates its input, clears the session and calls the model, then saves
 * the returned token. It then fetches user info through commonPresenter, saves it and broadcasts
 * it under my_update_userinfo, and binds the device described by buildDeviceInfo, calling
 * onLoginSuccess only when that bind succeeds. A non-success step throws SRException, which ends
 * the chain and reaches errorHandler. The timer and the code button state are shared by
 * sendVerifyCode, onTick and the two 601 branches, which cancel the timer and re-enable the
 * button.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.exception.SRException;
import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.core.contract.LoginView;
import com.nordaza.record.screen.mvp.model.DeviceModel;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.DeviceVo;
import com.nordaza.record.screen.mvp.model.vo.LoginByVerifyCodeVo;
import com.nordaza.record.screen.mvp.model.vo.LoginVo;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LogonPresenter extends BasePresenter<LoginModel, LoginView> implements CountdownTimer.CountDownListener<Integer> {

    RxErrorHandler errorHandler;
    CommonPresenter commonPresenter;
    DeviceModel deviceModel;

    /**
     * Filled from a successful getVerificationCode response and sent with the typed code by
     * loginByVerifyCode. It lives only in memory, so it is empty in a new presenter;
     * loginByVerifyCode then reads the stored VERIFICATION_CODE value instead.
     */
    private String verificationCodeUuid;
    /**
     * Set only in onTick: true while time remains, false once it reaches zero.
     */
    public boolean counting = false;
    /**
     * Created in the constructor and cancelled in onDestroy and in both 601 branches.
     */
    protected CountdownTimer countDownHelper;
    // region  ======================获取验证码==================================================

    public LogonPresenter(LoginModel model, LoginView rootView) {
        super(model, rootView);
        // The interval of 1000 pairs with the seconds shown as "N s"; every tick comes back
        // through onTick.
        countDownHelper = new CountdownTimer();
        countDownHelper.setInterval(1000);
        countDownHelper.setListener(this);
    }

    /**
     * Gathers the manufacturer, the model, the SDK version code as a string (29 becomes "29") and
     * Build.BRAND. A new DeviceVo is built at the end of each login chain and passed to
     * bindDevice.
     */
    private DeviceVo buildDeviceInfo(){
        DeviceVo vo = new DeviceVo();
        String manufacturer = DeviceUtils.getManufacturer();
        String model = DeviceUtils.getModel();
        String osVersion = String.valueOf(DeviceUtils.getSDKVersionCode());
        String brand = Build.BRAND;
        vo.setManufacturer(manufacturer);
        vo.setModel(model);
        vo.setOsVersion(osVersion);
        vo.setBrand(brand);
        return vo;
    }

    public void toggleCodeButton(int visibility) {
        // Maps a View visibility constant onto showCountdown: VISIBLE gives (true, 1), and any
        // other value, such as GONE, gives (false, 0). It does not touch countDownHelper.
        boolean visible = (visibility == View.VISIBLE);
        int countdownSec = visible ? 1 : 0;
        mRootView.showCountdown(visible, countdownSec);
    }
    /**
     * 发送验证码
     *
     * @param countdownSec 倒计时时间 秒
     */
    public void sendVerifyCode(int countdownSec, String phone) {
        // The number is checked with isMobileExact before any timer or button change, so an
        // invalid number leaves the countdown state as it was.
        if (!RegexUtils.isMobileExact(phone)) {
            mRootView.showTip("无效手机号码");
            return;
        }

        // The count is set, the button is disabled and, for countdownSec 60, "60 s" is shown
        // before the registration check starts, so the button stays locked while both requests
        // run.
        countDownHelper.setCount(countdownSec);
        mRootView.setCodeButtonEnabled(false);
        mRootView.showMessage(countdownSec + " s");
        // Two requests run in sequence: the registration check, then the code request only if the
        // check succeeded. A failed check throws SRException, so getVerificationCode is never
        // called and the message reaches errorHandler.
        commonPresenter.isPhoneRegistered(phone)
            .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<String>>>() {
                @Override
                public ObservableSource<BaseResponse<String>> apply(BaseResponse response) throws Exception {
                    if (!response.isSuccess()) {
                        // Only code 601 cancels the timer and restores the button with its retry
                        // text; any other failure code leaves the countdown state set above.
                        if ("601".equals(response.getCode())) {
                            countDownHelper.cancel();

                            mRootView.setCodeButtonEnabled(true);
                            mRootView.showMessage("重新获取");
                        }
                        throw new SRException(response.getMsg());
                    }
                    // Only this inner request carries the loading wrapper, so no loading state is
                    // shown during the registration check.
                    return commonPresenter.getVerificationCode(phone)
                        .compose(RxLoading.<BaseResponse<String>>applyLoading(mRootView));
                }
            }).subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
            @Override
            public void onNext(BaseResponse<String> response) {
                // The uuid is kept in memory even when empty. Only a non-empty value is also
                // stored under VERIFICATION_CODE, which loginByVerifyCode falls back to.
                verificationCodeUuid = response.getData();
                if (!TextUtils.isEmpty(verificationCodeUuid)) {
                    SPUtils.getInstance().put("VERIFICATION_CODE", verificationCodeUuid);
                }
                ToastUtils.showShort("发送成功");
            }
        });
    }

    @Override
    public void onTick(Integer value, int interval) {
        // value is the count still remaining. Above zero the view shows "value s", the button
        // stays disabled and counting is true; at zero or below the button is enabled with the
        // retry text and counting turns false. In both cases the count is then stored as value
        // minus one: a tick with 3 shows "3 s" and leaves 2, and a tick with 0 restores the button
        // and leaves -1.
        boolean hasTime = value > 0;
        if (hasTime) {
            countDownHelper.setCount(value);
            mRootView.showMessage(value + " s");
            mRootView.setCodeButtonEnabled(false);
            counting = true;
        } else {
            mRootView.setCodeButtonEnabled(true);
            mRootView.showMessage("重新获取");
            counting = false;
        }
        value--;
        countDownHelper.setCount(value);
    }
    // endregion

    // region  ======================第三方授权登录================================================

    public void loginByThirdPart(String loginType, ThirdPartLogonVo vo) {
        // An empty type returns before clearSession, so an existing session is kept.
        if (TextUtils.isEmpty(loginType)) {
            ToastUtils.showLong("第三方授权登录失败，type为空");
            return;
        }

        // The session is cleared before the request is sent, so a failure anywhere later in the
        // chain leaves the user logged out.
        SessionManager.getInstance().clearSession();
        mModel.loginByThirdPart(loginType, vo)
                .compose(RxLoading.<BaseResponse<Object>>applyLoading(mRootView) )
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<Object> response) throws Exception {
                        if (!response.isSuccess()) {
                            throw new SRException(response.getMsg());
                        }
                        // The data is typed Object, so whatever value the server returned is
                        // stored as the token through toString.
                        SessionManager.getInstance().saveToken(response.getData().toString());
                        return commonPresenter.queryUserInfo2();
                    }
                })
            .compose(RxLoading.<BaseResponse<UserInfo>>applyLoading(mRootView))
            .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse>>() {
                @Override
                public ObservableSource<BaseResponse> apply(BaseResponse<UserInfo> response) throws Exception {
                    if (!response.isSuccess()) {
                        throw new SRException(response.getMsg());
                    }
                    // User info is saved and broadcast before the device bind, so listeners
                    // receive it even when the bind later fails.
                    SessionManager.getInstance().saveUserInfo(response.getData());
                    EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                    // 上报设备信息
                    return deviceModel.bindDevice(buildDeviceInfo()).compose(RxLoading.<BaseResponse>applyLoading(mRootView));
                }
            })
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler){
                @Override
                public void onNext(BaseResponse response){
                    // A non-success bind response raises no error, so onLoginSuccess is skipped
                    // while the saved token and user info remain.
                    if(response.isSuccess()){
                        mRootView.onLoginSuccess();
                    }
                }
            });
    }

    // endregion

    // region  ======================用户密码登录====================================================

    public void loginByPassword(String phone, String password) {
        // Phone failures go to the view's showTip, while password failures use a toast.
        if (!RegexUtils.isMobileExact(phone)) {
            mRootView.showTip("无效手机号");
            return;
        }
        // Passwords must be 6 to 21 ASCII letters or digits: "abc123" passes, "abc12" is too short
        // and "abc_123" has a disallowed character.
        if (!RegexUtils.isMatch("^[a-zA-Z0-9]{6,21}$", password)) {
            ToastUtils.showLong("无效密码");
            return;
        }

        LoginVo loginVo = new LoginVo();
        loginVo.setMobile(phone);
        loginVo.setPassword(password);

        SessionManager.getInstance().clearSession();
        // Same chain as loginByThirdPart, except that the user-info request gets no loading
        // wrapper of its own.
        mModel.loginByPassword(loginVo)
                .compose(RxLoading.<BaseResponse<Object>>applyLoading(mRootView))
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<Object> response) throws Exception {
                        if(!response.isSuccess()){
                            throw new SRException(response.getMsg());
                        }
                        SessionManager.getInstance().saveToken(response.getData().toString());
                        return commonPresenter.queryUserInfo2();
                    }
                })
                .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse<UserInfo> response) throws Exception {
                        if (!response.isSuccess()) {
                            throw new SRException(response.getMsg());
                        }
                        SessionManager.getInstance().saveUserInfo(response.getData());
                        EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                        return deviceModel.bindDevice(buildDeviceInfo()).compose(RxLoading.<BaseResponse>applyLoading(mRootView));
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler){
                    @Override
                    public void onNext(BaseResponse response){
                        if(response.isSuccess()){
                            mRootView.onLoginSuccess();
                        }
                    }
                });
    }

    // endregion

    // region  ======================用户手机验证码登录==============================================

    public boolean isPhoneValid(String phone) {
        // Only checks for a non-empty string, unlike the isMobileExact check used by the login
        // methods, so "123" passes here.
        return !TextUtils.isEmpty(phone);
    }

    public boolean isLoginInputValid(String phone, String password, String verifyCode, int logonType) {
        // logonType 0 needs a verification code and any other value needs a password. The phone
        // must be non-empty in both cases, and nothing is checked beyond emptiness.
        boolean phoneValid = !TextUtils.isEmpty(phone);
        return logonType == 0 ? phoneValid && !TextUtils.isEmpty(verifyCode) : phoneValid && !TextUtils.isEmpty(password);
    }

    /**
     * 微信授权登录
     *
     */
    public void loginByWeChat(String wxCode) {
        // An empty code returns before clearSession, keeping the current session. The chain that
        // follows matches loginByThirdPart.
        if (TextUtils.isEmpty(wxCode)) {
            ToastUtils.showLong("微信授权登录失败，微信授权码code为空");
            return;
        }

        SessionManager.getInstance().clearSession();
        mModel.loginByWeChat(wxCode).compose(RxLoading.<BaseResponse<Object>>applyLoading(mRootView))
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<Object> response) throws Exception {
                        if(!response.isSuccess()){
                            throw new SRException(response.getMsg());
                        }
                        SessionManager.getInstance().saveToken(response.getData().toString());
                        return commonPresenter.queryUserInfo2();
                    }
                })
            .compose(RxLoading.<BaseResponse<UserInfo>>applyLoading(mRootView))
            .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse>>() {
                @Override
                public ObservableSource<BaseResponse> apply(BaseResponse<UserInfo> response) throws Exception {
                    if(!response.isSuccess()){
                        throw new SRException(response.getMsg());
                    }
                    SessionManager.getInstance().saveUserInfo(response.getData());
                    EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                    // 上报设备信息
                    return deviceModel.bindDevice(buildDeviceInfo()).compose(RxLoading.<BaseResponse>applyLoading(mRootView));
                }
            })
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler){
               @Override
               public void onNext(BaseResponse response){
                   if(response.isSuccess()){
                       mRootView.onLoginSuccess();
                   }
               }
            });
    }
    /**
     * 验证码登录
     * @param phone
     * @param verifyCode
     */
    public void loginByVerifyCode(String phone, final String verifyCode) {
        if (!RegexUtils.isMobileExact(phone)) {
            mRootView.showTip("无效手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showLong("无效验证码");
            return;
        }

        // The in-memory uuid comes first. Only when it is empty is the stored VERIFICATION_CODE
        // value read, with "" as the default.
        if (TextUtils.isEmpty(verificationCodeUuid)) {
            verificationCodeUuid = SPUtils.getInstance().getString("VERIFICATION_CODE", "");
        }
        // When neither source holds a uuid, login stops here, so a code must have been requested
        // successfully before, by this presenter or an earlier one.
        if (TextUtils.isEmpty(verificationCodeUuid)) {
            ToastUtils.showLong("无效验证码");
            return;
        }

        LoginByVerifyCodeVo logonVo = new LoginByVerifyCodeVo();
        logonVo.setMobile(phone);
        logonVo.setVerificationCodeUuid(verificationCodeUuid);
        logonVo.setVerificationCode(verifyCode);

        SessionManager.getInstance().clearSession();
        mModel.loginByVerifyCode(logonVo)
                .compose(RxLoading.<BaseResponse<Object>>applyLoading(mRootView))
                .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(BaseResponse<Object> response) throws Exception {
                        // Unlike the other login paths, success is tested first. A failure with
                        // code 601 resets the countdown and button as sendVerifyCode does, before
                        // the error is thrown.
                        if (response.isSuccess()) {
                            SessionManager.getInstance().saveToken(response.getData().toString());
                            return commonPresenter.queryUserInfo2();
                        }
                        if ("601".equals(response.getCode())) {
                            countDownHelper.cancel();
                            mRootView.setCodeButtonEnabled(true);
                            mRootView.showMessage("重新获取");
                        }
                        throw new SRException(response.getMsg());
                    }
                })
                .flatMap(new Function<BaseResponse<UserInfo>, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse<UserInfo> response) throws Exception {
                        if (!response.isSuccess()) {
                            throw new SRException(response.getMsg());
                        }
                        SessionManager.getInstance().saveUserInfo(response.getData());
                        EventBus.getDefault().post(response.getData(), "my_update_userinfo");

                        return deviceModel.bindDevice(buildDeviceInfo()).compose(RxLoading.<BaseResponse>applyLoading(mRootView));
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onLoginSuccess();
                        }
                    }
                });
    }

    // endregion

    public boolean isCounting() {
        return counting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the timer is cancelled and errorHandler is dropped.
        if (null != countDownHelper) {
            countDownHelper.cancel();
        }
        errorHandler = null;
    }
}
