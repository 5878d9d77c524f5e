package com.nordaza.record.screen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.z;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerWxPayComponent;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.di.module.WxPayModule;
import com.nordaza.record.screen.mvp.presenter.WxPayPresenter;
import com.nordaza.record.screen.ui.contract.CommonView;
import com.nordaza.record.screen.ui.contract.WxPayView;
import com.nordaza.record.screen.util.dialog.LoadingDialogHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends com.jess.arms.a.b_2<WxPayPresenter> implements IWXAPIEventHandler, WxPayView, CommonView {
    private IWXAPI api;
    @BindView(R.id.tv_pay_message)
    TextView tvPayMessage;

    public void a(Bundle savedInstanceState) {
      IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.api = createWXAPI;
        createWXAPI.handleIntent(getIntent(), this);
    }

    public void a(com.jess.arms.b.a.a_2 appComponent) {
      DaggerWxPayComponent.Builder builder = DaggerWxPayComponent.builder();
        builder.appComponent(appComponent);
        builder.wxPayModule(new WxPayModule(this));
        builder.commonModule(new CommonModule(this));
        builder.build().inject(this);
    }

    public int b(Bundle savedInstanceState) {
        return R.layout.activity_wxpay;
    }

    public void showMessage(String message) {
        z.b(message);
    }

    public void killMyself() {
        finish();
    }

    public void hideLoading() {
        LoadingDialogHelper.hide();
    }

    public void onSessionExpired() {
        showMessage("支付成功");
        this.tvPayMessage.setText("支付成功");
    }

    public void showLoading() {
        LoadingDialogHelper.show(this);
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
        if (resp.getType() == 5) {
            int i = resp.errCode;
            if (i == 0) {
                if (resp instanceof PayResp) {
                    PayResp payResp = (PayResp) resp;
                }
               // c is the presenter held by the base activity
               c.handlePaySuccess();
            } else if (i == -2) {
                showMessage("支付已取消");
                this.tvPayMessage.setText("支付已取消");
            }
        }
    }
}
