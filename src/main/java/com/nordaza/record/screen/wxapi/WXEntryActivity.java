/*
 * Receives the callbacks the WeChat SDK sends to this activity, both when it is created and when a
 * new intent arrives, and routes each response by its type. Subscribe-message, mini-program,
 * business-view and business-webview responses are shown as long toasts listing their fields. A
 * login authorisation response either reports cancellation or passes its code on through a local
 * broadcast to any receiver in this process. Every request and every handled response ends by
 * closing the activity, so it does not stay on screen.
 */
package com.nordaza.record.screen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private static class WeakHandler extends Handler {
        WeakHandler(WXEntryActivity activity) {
            new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument leaves the SDK's signature check off; the api is kept in a field so
        // onNewIntent can reuse it.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        new WeakHandler(this);
        // An exception while parsing the launch intent is printed and swallowed; no callback runs
        // then, so finish is not reached from this path.
        try {
            this.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are not acted on; the activity just closes.
     */
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
        finish();
    }

    public void onResp(BaseResp baseResp) {
        // Each check compares getType with one command constant and casts to the matching Resp
        // subtype; the checks are separate ifs rather than else-if, but a response carries one
        // type, so at most one branch runs.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;
         Toast.makeText(this, String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", resp.openId, resp.templateID, resp.scene, resp.action, resp.reserved), Toast.LENGTH_LONG).show();
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp resp2 = (WXLaunchMiniProgram.Resp) baseResp;
        Toast.makeText(this, String.format("openid=%s\nextMsg=%s\nerrStr=%s", resp2.openId, resp2.extMsg, resp2.errStr), Toast.LENGTH_LONG).show();
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp resp3 = (WXOpenBusinessView.Resp) baseResp;
        Toast.makeText(this, String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", resp3.openId, resp3.extMsg, resp3.errStr, resp3.businessType), Toast.LENGTH_LONG).show();
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            WXOpenBusinessWebview.Resp resp4 = (WXOpenBusinessWebview.Resp) baseResp;
        // The "ret" shown in this toast is the response's errCode.
        Toast.makeText(this, String.format("businessType=%d\nresultInfo=%s\nret=%d", resp4.businessType, resp4.resultInfo, resp4.errCode), Toast.LENGTH_LONG).show();
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) baseResp).code;
            // A null or empty code is treated as the user cancelling authorisation: a toast is
            // shown and the activity closes without broadcasting.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("取消授权!");
                finish();
                return;
            }
              // A listener must be registered through LocalBroadcastManager for "ACTION_WX_CODE"
              // and read the code from the "BOUND_KEY_WX_CODE" extra.
              Intent intent = new Intent("ACTION_WX_CODE");
                intent.putExtra("BOUND_KEY_WX_CODE", code);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Reached after every response type that does not return early, including types matched by
        // no branch above.
        finish();
    }
}
