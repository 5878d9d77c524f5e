/*
 * Links a WeChat account. A tap on btn_bind sends a SendAuth request through the WeChat API, and
 * the resulting code is expected as a local broadcast with action ACTION_WX_CODE, which the
 * receiver passes to BindWxPresenter.bindWx. The receiver is registered in initData and
 * unregistered in onDestroy with the same LocalBroadcastManager. setupActivityComponent reads the
 * session user and sets the title, and initData uses that user to choose bind or re-bind wording
 * and to show the nickname.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.core.contract.UnregisterView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.presenter.BindWxPresenter;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BindWxActivity extends BaseActivity<BindWxPresenter> implements UnregisterView, VerifyCodeView {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.btn_bind)
    TextView btnBind;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Created in initData; startWxLogin calls it directly, and onDestroy unregisters the app.
     */
    private IWXAPI wxApi;
    private UserInfo userInfo;
    /**
     * Only ACTION_WX_CODE is handled; its code extra goes to bindWx as read, null included.
     */
    private BroadcastReceiver wxCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "ACTION_WX_CODE":
                        String code = intent.getStringExtra("BOUND_KEY_WX_CODE");
                        mPresenter.bindWx(code);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    // injects the dependencies and sets the title
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
        // initData(Bundle) reads userInfo to fill the views, so it stays null there unless this has run
        // first.
        userInfo = SessionManager.getInstance().getUserInfo();
        setTitle(!SessionManager.getInstance().hasWeChatAccount()
                ? "绑定微信" : "更绑微信");
    }

    // layout of this screen
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_wx;
    }

    // registers the WeChat API and the code receiver, fills the views
    @Override
    public void initData(Bundle savedInstanceState) {
        // The final false turns off the SDK's signature check for this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_WX_CODE");
        // The receiver is registered before any login can start, so the code broadcast after a tap
        // has a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxCodeReceiver, filter);
        // 微信登录提示
        String message = getIntent().getStringExtra("BIND_WX_MESSAGE ");
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        // With a null user the button keeps its layout text; the nickname is shown only when a
        // WeChat account is linked and the name is non-empty.
        if (userInfo != null) {
            if (!SessionManager.getInstance().hasWeChatAccount()) {
                btnBind.setText("点击绑定");
            } else {
                if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    tvUsername.setText(userInfo.getNickname());
                }
                btnBind.setText("点击更绑");
            }
        }
    }

    @Override
    public void showMessage(String message) {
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

    /**
     * 启动微信登录
     */
    private void startWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        // The request asks for the snsapi_userinfo scope and sends the fixed state string "none".
        req.scope = "snsapi_userinfo";
        req.state = "none";
        /** 调起微信 */
        wxApi.sendReq(req);
    }

    @OnClick({R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind: // 微信绑定
                startWxLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both teardown steps mirror initData: the WeChat app registration is dropped and the
        // broadcast receiver is removed from the same manager.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        if (wxCodeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxCodeReceiver);
        }
    }
}
