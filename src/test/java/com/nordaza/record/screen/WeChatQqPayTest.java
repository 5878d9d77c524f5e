package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.idle;
import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.model.vo.AccountVo;
import com.nordaza.record.screen.mvp.ui.activity.BindQQActivity;
import com.nordaza.record.screen.mvp.ui.activity.BindWxActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.MemberMealsActivity;
import com.nordaza.record.screen.wxapi.WXEntryActivity;
import com.nordaza.record.screen.wxapi.WXPayEntryActivity;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Jobs 26 (WeChat and QQ ways), 31, 32, 38, 39 and 40. WeChat's part is played by handing its
 * Resp to the entry activities through the open SDK's own channel, as WeChat does; QQ's part by
 * handing its answer to the screen's onActivityResult, as the QQ SDK does.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatQqPayTest {

    private static final String WECHAT = "com.tencent.mm";
    private static final String PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().clearSession();
        ShadowToast.reset();
    }

    /** Destroys the screens, so that their receivers don't outlive the test. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    // Job 26, WeChat way: SendAuth to WeChat, its Resp to WXEntryActivity, the code to LogonActivity.
    @Test
    public void logOnWithWeChat() {
        Activity logon = open(LogonActivity.class, null);
        ((CheckBox) logon.findViewById(R.id.cb_agree)).setChecked(true);
        logon.findViewById(R.id.iv_wechat_login).performClick();

        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = req.state;
        Activity entry = open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp));
        assertTrue(entry.isFinishing());

        waitFor(logon::isFinishing);
        UserInfo user = SessionManager.getInstance().getUserInfo();
        assertNotNull(user);
        assertEquals("wx-code-1", account(user, StandInServer.WECHAT));
        assertTrue(SessionManager.getInstance().hasWeChatAccount());
    }

    // Job 26, QQ way: the QQ SDK answers LogonActivity's listener with openid and access token.
    @Test
    public void logOnWithQq() {
        Activity logon = open(LogonActivity.class, null);
        ((CheckBox) logon.findViewById(R.id.cb_agree)).setChecked(true);
        logon.findViewById(R.id.iv_qq_login).performClick();
        shadowOf(logon).callOnActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, fromQq("qq-openid-1"));

        waitFor(logon::isFinishing);
        UserInfo user = SessionManager.getInstance().getUserInfo();
        assertNotNull(user);
        assertEquals("qq-openid-1", account(user, StandInServer.QQ));
        assertTrue(SessionManager.getInstance().hasQQAccount());
    }

    // Job 31: change the bound WeChat account.
    @Test
    public void changeWeChat() {
        signIn("wx-old");
        Activity bind = open(BindWxActivity.class, null);
        assertEquals("更绑微信", bind.getTitle().toString());
        bind.findViewById(R.id.btn_bind).performClick();
        SendAuth.Req req = new SendAuth.Req(shadowOf(app).getNextStartedActivity().getExtras());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-new";
        resp.state = req.state;
        open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp));

        waitFor(bind::isFinishing);
        assertEquals("wx-new", account(SessionManager.getInstance().getUserInfo(), StandInServer.WECHAT));
        assertTrue(toasted("成功绑定"));
    }

    // Job 32: bind QQ to a user who logged on with WeChat.
    @Test
    public void bindQq() {
        signIn("wx-qq");
        Activity bind = open(BindQQActivity.class, null);
        assertEquals("绑定QQ", bind.getTitle().toString());
        bind.findViewById(R.id.btn_bind).performClick();
        shadowOf(bind).callOnActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, fromQq("qq-openid-2"));

        waitFor(bind::isFinishing);
        UserInfo user = SessionManager.getInstance().getUserInfo();
        assertEquals("qq-openid-2", account(user, StandInServer.QQ));
        assertEquals("wx-qq", account(user, StandInServer.WECHAT));
    }

    // Job 38: the member centre lists the meal plans, preselects the first, and shows my status.
    @Test
    public void memberCentre() {
        signIn("wx-member");
        Activity meals = open(MemberMealsActivity.class, null);
        RecyclerView list = meals.findViewById(R.id.rv_member_meals);
        TextView type = meals.findViewById(R.id.tv_meals_type);
        TextView expiry = meals.findViewById(R.id.tv_expiry_date);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && layOut(list) && type.length() > 0 && expiry.length() > 0);

        assertEquals("月度会员", type.getText().toString());
        assertEquals("¥ 12.00", ((TextView) meals.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("您暂未开通VIP", expiry.getText().toString());
        assertEquals(SessionManager.getInstance().getUserInfo().getNickname(),
            ((TextView) meals.findViewById(R.id.tv_username)).getText().toString());
    }

    // Check: my status that comes back after I logged off shows the not-a-member line.
    @Test
    public void memberStatusArrivingAfterLogOffShowsNoVip() {
        signIn("wx-gone");
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            Activity meals = open(MemberMealsActivity.class, null);
            io.triggerActions(); // the requests are answered; their results wait for the main thread
            SessionManager.getInstance().clearSession();
            TextView expiry = meals.findViewById(R.id.tv_expiry_date);
            waitFor(() -> expiry.length() > 0);

            assertEquals("您暂未开通VIP", expiry.getText().toString());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    // Job 39: paying for the selected meal creates an order, fetches its prepay and sends the PayReq to WeChat.
    @Test
    public void buyMeal() {
        signIn("wx-buyer");
        Intent payReq = placeOrder();

        assertEquals(1, server.orders().size());
        StandInServer.Order order = server.orders().values().iterator().next();
        assertEquals(0, order.price.compareTo(new java.math.BigDecimal("12")));
        assertEquals(StandInServer.UNPAID, order.orderStatus);
        assertEquals(PAY_ENTRY, payReq.getComponent().getClassName());
        assertEquals(order.prepayId, payReq.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(order.sign, payReq.getStringExtra("_wxapi_payreq_sign"));
    }

    // Job 40: a cancelled payment leaves a non-member; once the order is paid, the pay result confirms membership.
    @Test
    public void payResultConfirmsMembership() {
        signIn("wx-payer");
        placeOrder();
        StandInServer.Order order = server.orders().values().iterator().next();

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.prepayId = order.prepayId;
        Activity page = open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, cancelled));
        idle();
        assertEquals("支付已取消", ((TextView) page.findViewById(R.id.tv_pay_message)).getText().toString());
        assertFalse(SessionManager.getInstance().isMember());

        order.orderStatus = StandInServer.PAID;
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = order.prepayId;
        Activity result = open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, paid));
        TextView message = result.findViewById(R.id.tv_pay_message);
        waitFor(() -> "支付成功".contentEquals(message.getText()));
        assertTrue(SessionManager.getInstance().isMember());
        assertNotNull(SessionManager.getInstance().getUserInfo().getExpiryDate());
    }

    // Check: a cancelled WeChat authorisation shows its toast and hands no code on.
    @Test
    public void cancelledAuthorisationSendsNothing() {
        signIn("wx-keep");
        Activity bind = open(BindWxActivity.class, null);
        bind.findViewById(R.id.btn_bind).performClick();
        List<Intent> codes = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(listener, new IntentFilter("ACTION_WX_CODE"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp));
        idle();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(listener);

        assertTrue(toasted("取消授权!"));
        assertTrue(entry.isFinishing());
        assertTrue(codes.isEmpty());
        assertFalse(bind.isFinishing());
        assertEquals("wx-keep", account(SessionManager.getInstance().getUserInfo(), StandInServer.WECHAT));
    }

    // Check: paying with no logged-in user is refused with its message, and no order is made.
    @Test
    public void payingWithoutUserIsRefused() {
        installWeChat();
        Activity meals = open(MemberMealsActivity.class, null);
        RecyclerView list = meals.findViewById(R.id.rv_member_meals);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && layOut(list));
        meals.findViewById(R.id.btn_pay).performClick();
        idle();

        assertTrue(toasted("无法支付，请退出应用重新登录！"));
        assertTrue(server.orders().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens the member centre with WeChat installed, pays for the first meal, and returns the intent sent to WeChat Pay. */
    private Intent placeOrder() {
        installWeChat();
        Activity meals = open(MemberMealsActivity.class, null);
        RecyclerView list = meals.findViewById(R.id.rv_member_meals);
        TextView type = meals.findViewById(R.id.tv_meals_type);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && layOut(list) && type.length() > 0);
        meals.findViewById(R.id.btn_pay).performClick();
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WECHAT, sent[0].getComponent().getPackageName());
        return sent[0];
    }

    /** WeChat as the device would have it: installed, naming its pay entry in its meta-data. */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The intent WeChat starts with its Resp: built by the open SDK's channel from WeChat's package
     * (which adds the SDK version, package and checksum), with the token mark WeChat sets.
     */
    private Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The answer the QQ SDK hands back to the activity that started its log-on. */
    private static Intent fromQq(String openId) {
        return new Intent().putExtra(Constants.KEY_RESPONSE,
            "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"token-" + openId + "\",\"expires_in\":\"7776000\"}");
    }

    /** A user who logged on with WeChat earlier: the server's token and user info in the session. */
    private void signIn(String wxCode) {
        String token = call("app/auth/login/weixin?code=" + wxCode, null).get("data").getAsString();
        UserInfo user = new Gson().fromJson(call("app/user/info", token).get("data"), UserInfo.class);
        SessionManager.getInstance().saveToken(token);
        SessionManager.getInstance().saveUserInfo(user);
    }

    private JsonObject call(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/step/" + path).openConnection();
            if (token != null) c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String account(UserInfo user, int type) {
        for (AccountVo a : user.getAccounts()) {
            if (a.getType() == type) return a.getAccountName();
        }
        return null;
    }

    /** ToastUtils shows its text in a view of its own, in android.R.id.message. */
    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    private static boolean layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return true;
    }

    /** Runs posted work until the condition holds, for up to 5 s (network calls run on real threads). */
}
