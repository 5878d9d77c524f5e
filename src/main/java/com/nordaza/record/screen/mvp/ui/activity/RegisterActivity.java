/*
 * Runs the registration form: a phone field with its get-code button, a code field, a password and
 * its confirmation, and a register button. initData sets up countDownTimer and attaches text
 * watchers that call it with a tag, and onTick then asks the presenter whether the phone and the
 * whole form are valid and sets both buttons to match. Button clicks pass the raw field text to
 * the presenter, which reports back through setCodeButtonEnabled, showMessage for text on the
 * get-code button, showError for toasts, and the loading calls.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.core.contract.RegisterView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.presenter.RegisterPresenter;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.nordaza.record.screen.widget.SimpleTextWatcher;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 注册：手机号、短信验证码、密码和确认密码。The input fields notify countDownTimer, and its onTick
 * callback decides which buttons are enabled.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, VerifyCodeView,
        CountdownTimer.CountDownListener<String> {

    /*手机号*/
    @BindView(R.id.et_phone)
    EditText etPhone;
    /*短信验证码*/
    @BindView(R.id.et_code)
    EditText etCode;
    /*获取验证码*/
    @BindView(R.id.sb_get_code)
    StateButton sbGetCode;
    /*密码*/
    @BindView(R.id.et_password)
    EditText etPassword;
    /*确认密码*/
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    /*注册*/
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * initData uses this without a null check, so it must be non-null by then; onDestroy still
     * tolerates null.
     */
    CountdownTimer countDownTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        setTitle(R.string.register);
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The interval and listener are set before any watcher is attached below.
        countDownTimer.setInterval(300);
        countDownTimer.setListener(this);

        // Phone edits pass the tag "mobile_phone", the one tag onTick checks before it touches the
        // get-code button.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countDownTimer.setCount("mobile_phone");
            }
        });
        // The code and both password fields share one watcher with a different tag, so their edits
        // only re-check the register button.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countDownTimer.setCount("");
            }
        };
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etConfirmPassword.addTextChangedListener(watcher);
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.sb_get_code, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_get_code:
                // The phone text goes to the presenter untrimmed, with 59 as the first argument.
                mPresenter.sendVerificationCode(59, etPhone.getText().toString());
                break;
            case R.id.btn_register:
                // Arguments are phone, password, confirmation, code, which is not the order the
                // fields are declared in; the button is only enabled after isRegisterInputValid
                // accepted these same four values in onTick.
                mPresenter.register(etPhone.getText().toString(), etPassword.getText().toString(),
                        etConfirmPassword.getText().toString(), etCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTick(String buttonName, int count) {
        String phone = etPhone.getText().toString();
        // While the code countdown runs, the get-code button is left as the countdown set it.
        if ("mobile_phone".equals(buttonName) && !mPresenter.isCountingDown()) {
            sbGetCode.setEnabled(mPresenter.isPhoneNumberValid(phone));
        }

        // The enabled flag and the background always change together, so the button's look matches
        // whether a tap can reach onClick.
        if (mPresenter.isRegisterInputValid(phone, etPassword.getText().toString(),
                etConfirmPassword.getText().toString(), etCode.getText().toString())) {
            btnRegister.setEnabled(true);
            btnRegister.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_click));
        } else {
            btnRegister.setEnabled(false);
            btnRegister.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_non_click));
        }
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        sbGetCode.setEnabled(enabled);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The countdown text goes on the get-code button.
        sbGetCode.setText(message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled when the activity is destroyed; the null check covers a timer
        // that was never set.
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
