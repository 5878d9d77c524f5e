/*
 * Log-on screen whose views are bound from activity_logon and whose presenter is supplied in
 * setupActivityComponent. initData attaches text watchers that pass a key to countDownTimer, and
 * its onTick enables the get-code and login buttons from the presenter's checks. Clicks hand the
 * phone, code or password to the presenter. A WeChat code arrives through a local broadcast, and a
 * QQ result arrives through onActivityResult into qqLoginListener, which calls loginByThirdPart.
 * The LoginView and VerifyCodeView callbacks update the buttons or finish the screen, and
 * onDestroy cancels the timer and unregisters the receiver.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.core.contract.LoginView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.vo.ThirdPartLogonVo;
import com.nordaza.record.screen.mvp.presenter.LogonPresenter;
import com.nordaza.record.screen.ui.activity.WebViewHostActivity;
import com.nordaza.record.screen.utils.CountdownTimer;
import com.nordaza.record.screen.widget.SimpleTextWatcher;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号+验证码（logonType 0）或手机号+密码（logonType 1），以及微信、QQ登录。
 * As on the bind-phone screen, the input fields notify countDownTimer, and its onTick callback
 * decides which buttons are enabled.
 */
public class LogonActivity extends BaseActivity<LogonPresenter> implements LoginView, VerifyCodeView,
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
    /*登录*/
    @BindView(R.id.btn_login)
    Button sbLogin;
    /*切换登录方式*/
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    /*获取验证码栏目*/
    @BindView(R.id.rv_code)
    RelativeLayout rvCode;
    /*密码栏*/
    @BindView(R.id.rv_password)
    RelativeLayout rvPassword;
    /*查看密码小图标*/
    @BindView(R.id.iv_see_pas)
    ImageView ivSeePas;
    /*同意用户协议*/
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Must be set before initData, which calls setInterval and setListener on it at once. Every
     * text change passes a key to setCount, and the timer reports back through onTick.
     */
    CountdownTimer countDownTimer;

    /**
     * 0: log on with an SMS code; 1: log on with the password.
     */
    private int logonType = 0;

    /**
     * Created in initData; startWxLogin sends through it, and onDestroy unregisters it when it is
     * set.
     */
    private IWXAPI wxApi;
    /**
     * Stays null until the first QQ tap, then is reused.
     */
    private com.tencent.tauth.Tencent tencent;

    /**
     * WXEntryActivity hands the WeChat authorisation code over as "ACTION_WX_CODE".
     */
    private BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_WX_CODE".equals(intent.getAction())) {
                // The extra is passed on as it is; getStringExtra gives null when it is missing,
                // and nothing here checks for that.
                mPresenter.loginByWeChat(intent.getStringExtra("BOUND_KEY_WX_CODE"));
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // inject(this) fills the injected fields, mPresenter among them, which initData and every
        // click handler use.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base class inflates this layout before initData runs, so the bound views exist
        // there.
        return R.layout.activity_logon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        countDownTimer.setInterval(300);
        // This activity receives onTick for every key that the watchers below pass in.
        countDownTimer.setListener(this);

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // A phone edit sends the "mobile_phone" key, so onTick rechecks both the get-code
                // button and the login button.
                countDownTimer.setCount("mobile_phone");
            }
        });

        // Code and password edits send an empty key, so onTick rechecks only the login button.
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countDownTimer.setCount("");
            }
        });

        etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                countDownTimer.setCount("");
            }
        });

        // Tag 0 means the password is masked.
        etPassword.setTag(0);
        // Runs after the watchers and the tag are set, and it calls the presenter, so injection
        // must already be done.
        showLogonType();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_WX_CODE");
        // Registered on the local broadcast manager, so only broadcasts sent inside this app
        // through it arrive. onDestroy removes the receiver with the same manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxCodeReceiver, filter);
    }

    /**
     * Shows the row of the current logon type and hides the other.
     */
    private void showLogonType() {
        if (logonType == 0) {
            rvCode.setVisibility(View.VISIBLE);
            rvPassword.setVisibility(View.GONE);
            tvLoginType.setText(R.string.login_type_password);
        } else {
            rvCode.setVisibility(View.GONE);
            rvPassword.setVisibility(View.VISIBLE);
            tvLoginType.setText(R.string.login_type_switch);
        }
        // The presenter gets the code row's visibility: View.VISIBLE for type 0 and View.GONE for
        // type 1.
        mPresenter.toggleCodeButton(rvCode.getVisibility());
    }

    /**
     * The user agreement must be accepted before any way of logging on.
     */
    private boolean isAgreed() {
        // Shows the toast itself, so callers only have to stop on false.
        if (!cbAgree.isChecked()) {
            showTip(getString(R.string.toast_agree_terms));
            return false;
        }
        return true;
    }

    @OnClick({R.id.iv_clear, R.id.sb_get_code, R.id.btn_login, R.id.tv_login_type, R.id.iv_see_pas,
            R.id.iv_wechat_login, R.id.iv_qq_login, R.id.tv_forget_pwd, R.id.iv_close, R.id.tv_register,
            R.id.tv_agreement, R.id.tv_privacyPolicy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // When the box is unticked, the toast shows and nothing reaches the presenter.
                if (!isAgreed()) {
                    break;
                }
                // The typed text goes to the presenter as it is. Only onTick keeps this button
                // disabled while the presenter's input check fails.
                if (logonType == 0) {
                    mPresenter.loginByVerifyCode(etPhone.getText().toString(), etCode.getText().toString());
                } else {
                    mPresenter.loginByPassword(etPhone.getText().toString(), etPassword.getText().toString());
                }
                break;
            case R.id.sb_get_code:
                // Unlike logging on, asking for a code does not require the agreement box.
                mPresenter.sendVerifyCode(59, etPhone.getText().toString());
                break;
            case R.id.tv_login_type:
                // Flips between 0 and 1; for example, 1 becomes 0 and the code row shows again.
                // Text already typed in either row is kept.
                logonType = logonType == 0 ? 1 : 0;
                showLogonType();
                break;
            case R.id.iv_clear:
                // Clearing fires the phone watcher, which hides this icon and rechecks the
                // buttons.
                etPhone.setText("");
                break;
            case R.id.iv_see_pas:
                // Tag 0 means masked and 1 means visible. This branch shows the text, swaps the
                // icon and sets the tag to 1; the other branch reverses all three.
                if ((int) etPassword.getTag() == 0) {
                    ivSeePas.setImageResource(R.mipmap.ic_see_pas);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPassword.setTag(1);
                } else {
                    ivSeePas.setImageResource(R.mipmap.ic_close_pas);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setTag(0);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.iv_wechat_login:
                if (isAgreed()) {
                    startWxLogin();
                }
                break;
            case R.id.iv_qq_login:
                if (isAgreed()) {
                    startQqLogin();
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_close:
                // Closes the screen without logging on.
                killMyself();
                break;
            case R.id.tv_agreement:
                openWebPage("服务协议", "http://www.recorder.example/#/content/terms-service");
                break;
            case R.id.tv_privacyPolicy:
                openWebPage("隐私政策", "http://www.recorder.example/#/content/privacy-policy");
                break;
            default:
                break;
        }
    }

    private void openWebPage(String title, String url) {
        Intent intent = new Intent(this, WebViewHostActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        startActivity(intent);
    }

    /**
     * 启动微信登录
     */
    private void startWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope. The authorisation code comes back later through the
        // ACTION_WX_CODE broadcast, not as a return value.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

    /**
     * 启动QQ登录
     */
    private void startQqLogin() {
        if (tencent == null) {
            // Created on the first QQ tap and kept for later taps.
            tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        // If the SDK returned no instance, the tap does nothing.
        if (tencent == null) {
            return;
        }
        // The result comes back through onActivityResult, which hands it to qqLoginListener.
        tencent.login(this, "all", qqLoginListener);
    }

    /**
     * QQ登录监听
     */
    com.tencent.tauth.IUiListener qqLoginListener = new com.tencent.tauth.DefaultUiListener() {
        @Override
        public void onComplete(Object response) {
            // A null or empty object ends with a toast. The cast assumes the SDK hands over a
            // JSONObject.
            if (null == response || ((JSONObject) response).length() == 0) {
                ToastUtils.showShort("返回为空, 登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            try {
                ThirdPartLogonVo logonVo = new ThirdPartLogonVo();
                // A missing key becomes an empty string rather than an exception; for example, a
                // reply without expires_in still reaches the presenter, with expireIn set to "".
                logonVo.setUuid(jsonResponse.has("openid") ? jsonResponse.getString("openid") : "");
                logonVo.setAccessToken(jsonResponse.has("access_token") ? jsonResponse.getString("access_token") : "");
                logonVo.setExpireIn(jsonResponse.has("expires_in") ? jsonResponse.getString("expires_in") : "");
                mPresenter.loginByThirdPart("qq", logonVo);
            } catch (JSONException e) {
                // If getString throws, the error is only printed and no logon request is sent.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError error) {
            // Errors and cancels only show a toast, and the screen stays open for another try.
            ToastUtils.showShort("onError: " + error.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("onCancel");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ's login request codes go to the SDK; super still runs for every result.
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTick(String buttonName, int count) {
        String phone = etPhone.getText().toString();
        // While the code countdown runs, the get-code button is left as the countdown set it.
        if ("mobile_phone".equals(buttonName) && !mPresenter.isCounting()) {
            // Enabled only when the presenter accepts the phone number as currently typed.
            sbGetCode.setEnabled(mPresenter.isPhoneValid(phone));
        }

        // Both the password and the code are passed along with logonType; which of them counts is
        // left to the presenter.
        if (mPresenter.isLoginInputValid(phone, etPassword.getText().toString(), etCode.getText().toString(), logonType)) {
            sbLogin.setEnabled(true);
            // The background is swapped together with the enabled state, so the button's look
            // follows whether it can be pressed.
            sbLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_click));
        } else {
            sbLogin.setEnabled(false);
            sbLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_login_btn_non_click));
        }
    }

    /**
     * Called when the logon type changes: the buttons are checked again for the row now shown.
     */
    @Override
    public void showCountdown(boolean state, int maxCount) {
        // true sends the phone key, so both buttons are rechecked; false sends the empty key, so
        // only the login button is.
        countDownTimer.setCount(state ? "mobile_phone" : "");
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
    public void showTip(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onLoginSuccess() {
        // A successful logon just closes the screen.
        killMyself();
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
        // The timer is cancelled after super, so it stops calling onTick on the views of a
        // finished screen.
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        // Pairs with the registration in initData; without it the manager would keep holding this
        // activity through the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxCodeReceiver);
    }
}
