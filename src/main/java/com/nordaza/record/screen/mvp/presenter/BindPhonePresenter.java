/*
 * Drives the bind-phone screen in two steps. sendVerificationCode first checks that the number is
 * not registered, then requests a code and keeps the returned uuid in a field and in SPUtils.
 * bindPhone validates the number, code, uuid and password and sends them through the model; on
 * success refreshUserInfo reloads the profile, saves it, broadcasts it and closes the screen. A
 * CountdownTimer reports to onTick, which updates the code button and countingDown, and onDestroy
 * cancels it.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.exception.SRException;
import com.nordaza.record.screen.core.contract.BindPhoneModel;
import com.nordaza.record.screen.core.contract.ResetPasswordView;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class BindPhonePresenter
    extends BasePresenter<BindPhoneModel, ResetPasswordView>
    implements CountdownTimer.CountDownListener<Integer> {

    CommonPresenter commonPresenter;

    RxErrorHandler errorHandler;

    /**
     * Id returned when a code is sent, also kept in SPUtils under VERIFICATION_CODE so bindPhone
     * can fall back to it when this field is empty.
     */
    private String verificationCodeUuid;

    /**
     * Written only by onTick: true while the count it receives is positive, false once that count
     * reaches 0.
     */
    public boolean countingDown = false;

    public BindPhonePresenter(BindPhoneModel model, ResetPasswordView rootView) {
        super(model, rootView);
        // Built in the constructor so the timer exists before sendVerificationCode sets its count;
        // this presenter receives its ticks.
        timer = new CountdownTimer();
        timer.setInterval(1000);
        timer.setListener(this);
    }

    protected CountdownTimer timer;

    public void sendVerificationCode(int duration, final String phoneNumber) {
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mRootView.showError("无效手机号码");
            return;
        }
        // The count and label are set before any request, so the button is disabled and shows,
        // e.g., "60 s" while the requests run.
        timer.setCount(duration);
        mRootView.setCodeButtonEnabled(false);
        mRootView.showMessage(duration + " s");

        commonPresenter.isPhoneRegistered(phoneNumber)
            .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<String>>>() {
                @Override
                public ObservableSource<BaseResponse<String>> apply(BaseResponse response) throws Exception {
                    // a successful check means the number is already taken
                    if (response.isSuccess()) {
                        // Throwing inside flatMap ends the stream and sends the SRException to
                        // ErrorHandleSubscriber's onError, so no code is requested. The timer and
                        // button are reset here because onNext will not run.
                        timer.cancel();
                        mRootView.setCodeButtonEnabled(true);
                        mRootView.showMessage("重新获取");
                        throw new SRException("该手机号已被绑定");
                    } else {
                        return commonPresenter.getVerificationCode(phoneNumber);
                    }
                }
            })
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<String> response) {
                    String msg;
                    if (response.isSuccess()) {
                        verificationCodeUuid = response.getData();
                        // An empty uuid is not written, so any uuid cached by an earlier send
                        // stays in SPUtils for bindPhone's fallback.
                        if (!TextUtils.isEmpty(verificationCodeUuid)) {
                            SPUtils.getInstance().put("VERIFICATION_CODE", verificationCodeUuid);
                        }
                        msg = "发送成功";
                    } else {
                        msg = response.getMsg();
                    }
                    ToastUtils.showShort(msg);
                }
            });
    }

    /**
     * Gets the current count. For 3 it shows "3 s", keeps the button disabled and stores 2; for 0
     * it re-enables the button, restores the retry label and stores -1.
     */
    @Override public void onTick(Integer duration, int interval) {
        if (duration > 0) {
            timer.setCount(duration);
            mRootView.showMessage(duration + " s");
            mRootView.setCodeButtonEnabled(false);
            countingDown = true;
        } else {
            mRootView.setCodeButtonEnabled(true);
            mRootView.showMessage("重新获取");
            countingDown = false;
        }
        duration -= 1;
        timer.setCount(duration);
    }

    /**
     * True for any non-null string of length above 0, including one made only of spaces.
     */
    public boolean isNotEmpty(String password) {
        return !TextUtils.isEmpty(password);
    }

    /**
     * Checks presence only: all three must be non-null and non-empty. Format rules are applied in
     * bindPhone.
     */
    public boolean areAllFilled(String phoneNumber, String password, String verificationCode) {
        return !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(password);
    }

    public void bindPhone(String phoneNumber, String password, String verificationCode) {
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mRootView.showError("无效手机号码");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showLong("无效验证码");
            return;
        }
        // Uses the uuid cached by sendVerificationCode when this instance holds none. If nothing
        // was cached, the default is empty and the next check rejects the bind.
        if (TextUtils.isEmpty(this.verificationCodeUuid)) {
            this.verificationCodeUuid = SPUtils.getInstance().getString("VERIFICATION_CODE", "");
        }
        if (TextUtils.isEmpty(this.verificationCodeUuid)) {
            ToastUtils.showLong("无效验证码");
            return;
        }

        // Requires 6 to 21 ASCII letters or digits: "abc123" passes, while "abc12" or "abc 123"
        // fail.
        if (!RegexUtils.isMatch("^[a-zA-Z0-9]{6,21}$", password)) {
            ToastUtils.showLong("无效密码");
            return;
        }

        RegisterVo vo = new RegisterVo();
        vo.setPhoneNumber(phoneNumber);
        vo.setPassword(password);
        vo.setVerificationCode(verificationCode);
        vo.setVerificationCodeUuid(
            this.verificationCodeUuid == null ? SPUtils.getInstance().getString("VERIFICATION_CODE", "") : this.verificationCodeUuid);
        mModel.bindPhone(vo)
            .compose(RxLoading.applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()) {
                        // A successful bind does not close the screen by itself; the profile has
                        // to reload first.
                        refreshUserInfo();
                    } else {
                        mRootView.showError(response.getMsg());
                    }
                }
            });

    }

    public void refreshUserInfo() {
        // The loading indicator comes from CommonPresenter, which applies RxLoading against its
        // own view.
        commonPresenter.queryUserInfo2()
            .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
                @Override
                public void onNext(BaseResponse<UserInfo> response) {
                    if (response.isSuccess()) {
                        // The fresh profile goes into the session and is posted on the
                        // "my_update_userinfo" tag before the screen closes.
                        SessionManager.getInstance().saveUserInfo(response.getData());
                        EventBus.getDefault().post(response.getData(), "my_update_userinfo");
                        ToastUtils.showShort("已成功绑定手机号");
                        mRootView.killMyself();
                    }
                    else {
                        mRootView.showError(response.getMsg());
                    }
                }
            });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Null-guarded because timer is a protected field.
        if (timer != null) timer.cancel();
        // Cleared after the base teardown; the subscribers in this class are built with this
        // handler.
        this.errorHandler = null;
    }
}
