/*
 * Handles sign-up in two stages: sending an SMS verification code, then submitting the
 * registration. sendVerificationCode sets the countdown count and disables the code button, then
 * asks CommonPresenter whether the number is already registered. A code id is requested only when
 * that lookup fails with code 601, and the id is kept in a field and in SPUtils. The
 * CountdownTimer calls onTick at the set interval to update the button label and the countingDown
 * flag. register validates the inputs locally, recovers the code id from preferences if needed,
 * and sends a RegisterVo through the model.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.exception.SRException;
import com.nordaza.record.screen.core.contract.RegisterModel;
import com.nordaza.record.screen.core.contract.RegisterView;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.RegisterVo;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RegisterPresenter
        extends BasePresenter<RegisterModel, RegisterView> implements CountdownTimer.CountDownListener<Integer>{

    RxErrorHandler errorHandler;

    CommonPresenter commonPresenter;

    /**
     * Id of the last code sent, paired with the typed code in register; it stays null in a new
     * instance until a send succeeds.
     */
    private String verificationCodeUuid;
    /**
     * Written only by onTick: true while the tick value is positive, false once it reaches zero;
     * read through isCountingDown.
     */
    private boolean countingDown = false;
    private CountdownTimer countdownTimer = new CountdownTimer();

    public RegisterPresenter(RegisterModel model, RegisterView registerView) {
        super(model, registerView);
        // Ticks every 1000 units, with this presenter as the listener, so each tick lands in
        // onTick below.
        countdownTimer.setInterval(1000);
        countdownTimer.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        errorHandler = null;
    }

    public void sendVerificationCode(int second, String phoneNumber) {
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mRootView.showError("无效手机号码");
            return;
        }

        // The count and the disabled button are set before the network lookup, so the button stays
        // disabled while the lookup runs. Both failure branches in the flatMap below restore the
        // button.
        countdownTimer.setCount(second);
        mRootView.setCodeButtonEnabled(false);
        mRootView.showMessage(second + " s");

        commonPresenter.isPhoneRegistered(phoneNumber)
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse baseResponse) throws Exception {
                        // A successful lookup means the number already exists, so the flow stops.
                        // The countdown is cancelled, the button is re-enabled, and the thrown
                        // SRException reaches the error handler instead of onNext.
                        if (baseResponse.isSuccess()) {
                            countdownTimer.cancel();
                            mRootView.setCodeButtonEnabled(true);
                            mRootView.showMessage("重新获取");

                            throw new SRException("该手机号已被注册");
                        }

                        // Only code 601 lets the flow continue to getVerificationCode. Any other
                        // code restores the button and throws with the server's own message.
                        if(!"601".equals(baseResponse.getCode())){
                            countdownTimer.cancel();
                            mRootView.setCodeButtonEnabled(true);
                            mRootView.showMessage("重新获取");

                            throw new SRException(baseResponse.getMsg());
                        }

                        return commonPresenter.getVerificationCode(phoneNumber);
                    }
                })
                .compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                               @Override
                               public void onNext(BaseResponse<String> response) {
                                   String msg = "";
                                   if (response.isSuccess()) {
                                       // The id is kept in the field and also persisted, so
                                       // register can still find it when the field is empty. An
                                       // empty id is not stored, so any previously stored value
                                       // remains.
                                       verificationCodeUuid = response.getData();
                                       if (!TextUtils.isEmpty(verificationCodeUuid)) {
                                           SPUtils.getInstance().put("VERIFICATION_CODE", verificationCodeUuid);
                                       }
                                       msg = "发送成功";
                                   } else {
                                       msg = response.getMsg();
                                   }
                                   ToastUtils.showShort(msg);
                               }

                           }
                );
    }

    @Override
    public void onTick(Integer value, int interval) {
        // Worked example: value 5 shows "5 s", keeps the button disabled and sets the next count
        // to 4, because the setCount below overrides the one here. At value 0 the button is
        // re-enabled and the count becomes -1.
        if(value > 0){
            countdownTimer.setCount(value);
            mRootView.showMessage(value + " s");
            mRootView.setCodeButtonEnabled(false);
            countingDown = true;
        }else {
            mRootView.setCodeButtonEnabled(true);
            mRootView.showMessage("重新获取");

            countingDown = false;
        }
        countdownTimer.setCount(value - 1);
    }

    /**
     * Checks only for emptiness. The format check happens in sendVerificationCode and register.
     */
    public boolean isPhoneNumberValid(String phone) {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Only tests that all four fields are non-empty; register performs the phone, code-id and
     * password format checks.
     */
    public boolean isRegisterInputValid(String phone, String password, String confirmedPassword, String verificationCode) {
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmedPassword) && !TextUtils.isEmpty(verificationCode);
    }

    public void register(String phone, String password, String confirmedPassword, String verificationCode) {
        //检查手机号码
        if (!RegexUtils.isMobileExact(phone)) {
            mRootView.showError("无效手机号码");
            return;
        }
        //检查验证码
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showLong("无效验证码");
            return;
        }
        //检查验证码标识
        if (TextUtils.isEmpty(verificationCodeUuid)) {
            verificationCodeUuid = SPUtils.getInstance().getString("VERIFICATION_CODE", "");
        }
        // Still empty after the fallback means no id is available in memory or preferences, so the
        // user's code can't be matched and no request is made.
        if (TextUtils.isEmpty(verificationCodeUuid)) {
            ToastUtils.showLong("无效验证码");
            return;
        }

        // Allows 6 to 21 ASCII letters or digits and nothing else: "abc123" passes, while "abc12"
        // (five characters) and "abc 123" (a space) fail.
        String regex = "^[a-zA-Z0-9]{6,21}$";
        if (!RegexUtils.isMatch(regex, password)) {
            ToastUtils.showLong("无效密码");
            return;
        }

        // The confirmation is checked against the same pattern separately, so its own message
        // names the confirmation field.
        if (!RegexUtils.isMatch(regex, confirmedPassword)) {
            ToastUtils.showLong("无效确认密码");
            return;
        }

        // Compared only after both values pass the format check; String.equals is case-sensitive,
        // so "Abc123" and "abc123" differ.
        if (!password.equals(confirmedPassword)) {
            ToastUtils.showLong("两次密码输入不一致");
            return;
        }

        RegisterVo vo = new RegisterVo();
        vo.setPhoneNumber(phone);
        vo.setPassword(password);
        vo.setVerificationCodeUuid(verificationCodeUuid);
        vo.setVerificationCode(verificationCode);

        Observable<BaseResponse> observable = mModel.register(vo);
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        String msg = null;
                        if (baseResponse.isSuccess()) {
                            msg = "注册成功，请登录";
                            ToastUtils.showShort(msg);
                            mRootView.killMyself();
                        } else {
                            // On failure only codes 400 and 600 get a fixed toast; any other
                            // failure code returns without showing anything. Only success closes
                            // the screen through killMyself.
                            if("400".equals(baseResponse.getCode())){
                                msg = "无效参数";
                            }else {
                                if("600".equals(baseResponse.getCode())){
                                    msg = "该手机号已被注册";
                                }else {
                                    return;
                                }
                            }
                            ToastUtils.showShort(msg);
                        }

                    }
                });
    }

    public boolean isCountingDown(){
        return countingDown;
    }
}
