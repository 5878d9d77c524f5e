/*
 * Runs the forgot-password flow: sending a verification code for a registered number, then
 * resetting the password with that code. The send logic follows registration with the lookup
 * result inverted, so the code is requested only when the number lookup succeeds. A CountdownTimer
 * built in the constructor calls onTick at the set interval to update the code button and
 * countingDown. resetPassword checks the formats locally, recovers the code id from SPUtils when
 * the field is empty, and submits a ResetPasswordVo through the model.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.exception.SRException;
import com.nordaza.record.screen.core.contract.ResetPasswordModel;
import com.nordaza.record.screen.core.contract.ThirdPartBindView;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.ResetPasswordVo;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ResetPasswordPresenter
        extends BasePresenter<ResetPasswordModel, ThirdPartBindView> implements CountdownTimer.CountDownListener<Integer> {

    RxErrorHandler errorHandler;

    CommonPresenter commonPresenter;

    /**
     * Id of the last code sent in this instance; resetPassword falls back to the value stored
     * under VERIFICATION_CODE when this is empty.
     */
    private String verificationCodeUuid;
    /**
     * Public and mutable, so callers can read it directly; onTick keeps it true while the tick
     * value is above zero.
     */
    public boolean countingDown = false;
    /**
     * Created and wired to this listener in the constructor; onDestroy cancels it.
     */
    protected CountdownTimer countdownTimer;

    public ResetPasswordPresenter(ResetPasswordModel model, ThirdPartBindView rootView) {
        super(model, rootView);
        countdownTimer = new CountdownTimer();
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

        // The count is set and the button disabled before the lookup, so the button stays disabled
        // while the request runs.
        countdownTimer.setCount(second);
        mRootView.setCodeButtonEnabled(false);
        mRootView.showMessage(second + " s");

        commonPresenter.isPhoneRegistered(phoneNumber)
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse response) throws Exception {
                        // Success here means the number exists, which a reset needs, so the code
                        // is requested. Every failure throws with the server message and ends in
                        // the error handler rather than onNext.
                        if (response.isSuccess()) {
                            return commonPresenter.getVerificationCode(phoneNumber);
                        }else {
                            // Only a 601 failure cancels the countdown and restores the button.
                            // Other failure codes throw but leave the count and the disabled
                            // button as set above.
                            if("601".equals(response.getCode())){
                                countdownTimer.cancel();
                                mRootView.setCodeButtonEnabled(true);
                                mRootView.showMessage("重新获取");
                            }

                            throw new SRException(response.getMsg());
                        }
                    }
                })
                .compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                               @Override
                               public void onNext(BaseResponse<String> response) {

                                   // Unlike the lookup, this response is not checked with
                                   // isSuccess. Its data becomes the code id, it is persisted only
                                   // when non-empty, and the success toast is shown in either
                                   // case.
                                   verificationCodeUuid = response.getData();
                                   if (!TextUtils.isEmpty(verificationCodeUuid)) {
                                       SPUtils.getInstance().put("VERIFICATION_CODE", verificationCodeUuid);
                                   }
                                   ToastUtils.showShort("发送成功");
                               }

                           }
                );
    }

    @Override
    public void onTick(Integer value, int interval) {
        // Worked example: value 3 shows "3 s", keeps the button disabled and sets the next count
        // to 2. At 0 the button is re-enabled and countingDown becomes false.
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
     * Only rejects null or empty input; the mobile-number format is checked in
     * sendVerificationCode and resetPassword.
     */
    public boolean isPhoneNumberValid(String phone){
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Emptiness only. resetPassword applies the format rules.
     */
    public boolean isResetInputValid(String phone, String password, String vfCode){
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(vfCode);
    }

    /**
     * Same checks as register but without a confirmation field. The code id falls back to the
     * stored value when the field is empty.
     */
    public void resetPassword(String phone, String password, String verificationCode) {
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
            // Lets a code id saved by an earlier instance still be used when this instance never
            // sent a code.
            verificationCodeUuid = SPUtils.getInstance().getString("VERIFICATION_CODE", "");
        }
        if (TextUtils.isEmpty(verificationCodeUuid)) {
            ToastUtils.showLong("无效验证码");
            return;
        }

        // Allows 6 to 21 ASCII letters or digits, so "pass12" passes while "pass1" and "pass_12"
        // fail; there is no confirmation field to compare.
        String regex = "^[a-zA-Z0-9]{6,21}$";
        if (!RegexUtils.isMatch(regex, password)) {
            ToastUtils.showLong("无效密码");
            return;
        }

        ResetPasswordVo vo = new ResetPasswordVo();
        vo.setPhoneNumber(phone);
        vo.setPassword(password);
        // After the emptiness checks above the field is non-null here, so the field value is what
        // gets sent.
        vo.setVerificationCodeUuid(verificationCodeUuid == null ? SPUtils.getInstance().getString("VERIFICATION_CODE", "") : verificationCodeUuid);
        vo.setVerificationCode(verificationCode);

        Observable<BaseResponse> observable = mModel.resetPassword(vo);
        observable.compose(RxLoading.applyLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        String msg = null;
                        if (response.isSuccess()) {
                            msg = "密码重置成功，请登录!";
                            ToastUtils.showShort(msg);
                            mRootView.killMyself();
                        } else {
                            // Any failure shows the server's own message as is; no response codes
                            // are mapped to fixed text here.
                            ToastUtils.showShort(response.getMsg());
                        }

                    }
                });
    }
}
