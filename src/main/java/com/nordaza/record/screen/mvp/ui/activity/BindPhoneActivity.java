/*
 * Collects a phone number, an SMS code and a password and hands them to BindPhonePresenter to bind
 * the number to the signed-in account. Each text change in the three fields calls
 * codeTimer.setCount, and the onTick callback re-reads all three fields to set which buttons are
 * enabled, so button state always follows the current field contents. The get-code click asks the
 * presenter for a code, and the presenter reaches back through showMessage, which writes onto the
 * get-code button, and setCodeButtonEnabled. The password visibility toggle keeps its state in the
 * password field's tag.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.ResetPasswordView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.presenter.BindPhonePresenter;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.nordaza.record.screen.utils.PageTracker;
import com.nordaza.record.screen.utils.StatusBarUtil;
import com.nordaza.record.screen.widget.SimpleTextWatcher;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Screen for binding or re-binding a phone number. The phone, code and password fields all notify
 * codeTimer, and its onTick callback decides which buttons are enabled.
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements ResetPasswordView, VerifyCodeView,
        CountdownTimer.CountDownListener<String> {

    /*手机号*/
    @BindView(R.id.et_phone)
    EditText etPhone;
    /*清空手机（输入框）图标*/
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /*短信验证码*/
    @BindView(R.id.et_code)
    EditText etCode;
    /*获取验证码*/
    @BindView(R.id.sb_get_code)
    StateButton sbGetCode;
    /*密码*/
    @BindView(R.id.et_password)
    EditText etPassword;
    /*完成绑定*/
    @BindView(R.id.btn_bind)
    Button sbLogin;
    /*获取验证码栏目*/
    @BindView(R.id.rv_code)
    RelativeLayout rvCode;
    /*密码栏*/
    @BindView(R.id.rv_password)
    RelativeLayout rvPassword;
    /*查看密码小图标*/
    @BindView(R.id.iv_see_pas)
    ImageView ivSeePas;

    /**
     * Used as a change notifier: the field watchers pass a button name through setCount, initData
     * registers this activity as its listener, and onDestroy cancels it.
     */
    CountdownTimer codeTimer;

    // layout of this screen
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    // sets up the countdown and the input listeners
    @Override
    public void initData(Bundle savedInstanceState) {
        codeTimer.setInterval(300);
        // Registering this activity routes the timer's callbacks to onTick, where the buttons are
        // updated.
        codeTimer.setListener(this);

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text, so it disappears again
                // once iv_clear empties the field.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // Only the "mobile_phone" name lets onTick change the get-code button.
                // The other watchers pass "", so they refresh only the bind button.
                codeTimer.setCount("mobile_phone");
            }
        });

        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                codeTimer.setCount("");
            }
        });

        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                codeTimer.setCount("");
            }
        });

        // Tag 0 means masked and 1 means visible; the iv_see_pas branch casts this tag to int, so
        // it must be set before the first click.
        etPassword.setTag(0);
    }

    // sets the title and injects the dependencies
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // A user with no mobile on record gets the bind title and anyone else gets the re-bind
        // title; getUserInfo() is dereferenced directly, so a session user must exist here.
        setTitle(TextUtils.isEmpty(SessionManager.getInstance().getUserInfo().getMobile())
                ? "绑定手机号"
                : "更绑手机号");
        // Injection supplies mPresenter, which the click handler and onTick both call.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @OnClick({R.id.iv_see_pas, R.id.sb_get_code, R.id.btn_bind, R.id.iv_clear, R.id.tv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                // The arguments go in the order phone, password, code, which is not the on-screen
                // order, and the texts are passed untrimmed.
                mPresenter.bindPhone(etPhone.getText().toString(), etPassword.getText().toString(),
                        etCode.getText().toString());
                break;
            case R.id.tv_forget_pwd:
                openResetPassword();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.iv_see_pas:
                // At tag 0 the field switches to plain visible text with the open-eye icon and the
                // tag becomes 1; at any other tag it goes back to masked input and tag 0.
                if ((int) etPassword.getTag() == 0) {
                    ivSeePas.setImageResource(R.mipmap.ic_see_pas);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setTag(1);
                } else {
                    ivSeePas.setImageResource(R.mipmap.ic_close_pas);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setTag(0);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.sb_get_code:
                // The phone string is sent as typed, even when empty. Only the disabled state set
                // in onTick keeps an empty number from reaching here.
                mPresenter.sendVerificationCode(59, etPhone.getText().toString());
                break;
            case R.id.tv_close:
                // The close button only finishes the screen; nothing is sent to the presenter.
                killMyself();
                break;
            default:
                break;
        }
    }

    /**
     * The count argument is ignored; the result comes only from the button name and the three
     * current field texts.
     */
    @Override
    public void onTick(String buttonName, int count) {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        // While mPresenter.countingDown is set, the get-code button is left untouched, so typing a number
        // cannot re-enable it before the countdown ends.
        if ("mobile_phone".equals(buttonName) && !mPresenter.countingDown) {
            if (mPresenter.isNotEmpty(phone)) {
                sbGetCode.setEnabled(true);
            } else {
                sbGetCode.setEnabled(false);
            }
        }

        // The background drawable is swapped together with the enabled flag, so the bind button
        // looks active only when it really is.
        if (mPresenter.areAllFilled(phone, code, password)) {
            sbLogin.setEnabled(true);
            sbLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_click));
        } else {
            sbLogin.setEnabled(false);
            sbLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_non_click));
        }
    }

    /**
     * Unlike onTick, this ignores the countingDown flag and sets the get-code button exactly as
     * told.
     */
    @Override
    public void setCodeButtonEnabled(boolean enabled) {
        sbGetCode.setEnabled(enabled);
    }

    /**
     * 打开重设密码界面
     */
    private void openResetPassword() {
        startActivity(new Intent(BindPhoneActivity.this, ResetPasswordActivity.class));
    }

    /**
     * Messages are written onto the get-code button as its label rather than shown as a toast;
     * errors go through showError instead.
     */
    @Override
    public void showMessage(@NonNull String message) {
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
        super.onDestroy();
        // The null check lets teardown pass even when no timer is held.
        if (null != codeTimer) {
            codeTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume report the same "bind_phone" key, so page start and end calls pair
        // up.
        PageTracker.onPageEnd("bind_phone");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("bind_phone");
    }
}
