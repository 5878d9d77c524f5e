/*
 * Pay-result screen built on the base activity, which gets a WxPayPresenter through the Dagger
 * component set up in setupActivityComponent. initData creates the api and hands it the launch
 * intent, and onNewIntent does the same for later intents; both route results to onResp. A
 * successful pay response asks the presenter to check membership. A cancelled one is reported as a
 * toast and in tv_pay_message. The view interfaces implemented here give the presenter toasts, a
 * loading dialog and the result text.
 */
package com.nordaza.record.screen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.mvp.presenter.WxPayPresenter;
import com.nordaza.record.screen.core.contract.SessionView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends com.jess.arms.base.BaseActivity<WxPayPresenter> implements IWXAPIEventHandler, SessionView, VerifyCodeView {
    private IWXAPI api;
    @BindView(R.id.tv_pay_message)
    TextView tvPayMessage;

    public void initData(Bundle savedInstanceState) {
      // The api is stored because onNewIntent reuses it, so initData must have run before any new
      // intent arrives.
      IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.api = createWXAPI;
        createWXAPI.handleIntent(getIntent(), this);
    }

    /**
     * Each module is built with this activity, and inject(this) then fills this activity's
     * injected fields.
     */
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
      DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appComponent(appComponent);
        builder.appModule(new AppModule(this));
        builder.commonModule(new CommonModule(this));
        builder.build().inject(this);
    }

    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout, and it must contain tv_pay_message and iv_back,
        // because the view binding looks both up as required views.
        return R.layout.activity_wxpay;
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    public void killMyself() {
        finish();
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    public void onSessionExpired() {
        // Success is reported twice, once as a toast and once in the message text.
        showMessage("支付成功");
        this.tvPayMessage.setText("支付成功");
    }

    public void showLoading() {
        LoadingDialog.show(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    public void onReq(BaseReq baseReq) {
    }

    public void onResp(BaseResp resp) {
        // Only responses whose type is 5 are handled; any other type is ignored and the screen
        // stays open.
        if (resp.getType() == 5) {
            int i = resp.errCode;
            // errCode 0 leads to the membership check and -2 shows the cancel message; any other
            // code, for example -1, leaves the screen unchanged.
            if (i == 0) {
                if (resp instanceof PayResp) {
                    PayResp payResp = (PayResp) resp;
                }
               // mPresenter is the presenter held by the base activity
               mPresenter.checkMembership();
            } else if (i == -2) {
                showMessage("支付已取消");
                this.tvPayMessage.setText("支付已取消");
            }
        }
    }
}
