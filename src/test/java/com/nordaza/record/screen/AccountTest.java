/*
 * Robolectric tests of the account screens: register, log on by password or SMS code, reset a
 * password, the My tab and profile, log out and unregister, bind a phone number, page through
 * devices, and a V-code. One local server serves the whole class. Each test types and clicks
 * through the screen and idles the main looper, then checks the toast, whether the screen
 * finishes, and the saved session. A separate OkHttpClient calls the server's API directly to set
 * up data and to check the server's state.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.ui.activity.BindPhoneActivity;
import com.nordaza.record.screen.mvp.ui.activity.DeviceActivity;
import com.nordaza.record.screen.mvp.ui.activity.LogonActivity;
import com.nordaza.record.screen.mvp.ui.activity.ProfileActivity;
import com.nordaza.record.screen.mvp.ui.activity.RegisterActivity;
import com.nordaza.record.screen.mvp.ui.activity.ResetPasswordActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.mvp.ui.activity.VCodeActivity;
import com.nordaza.record.screen.mvp.ui.fragment.MyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Account jobs (25 to 30, 33, 34), each run from its screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * incrementAndGet starts at 13800000001 and gives each call a new number, so tests that share
     * the server never collide on a phone number.
     */
    private static final AtomicLong PHONES = new AtomicLong(13800000000L);
    /**
     * One server serves every test in the class, so accounts and devices from earlier tests are
     * still there.
     */
    private static StandInServer server;
    /**
     * This client calls the server directly and bypasses the app's client and its headers.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The log-on screens a test opened; their WeChat-code receivers must not outlive it. */
    private static final List<ActivityController<LogonActivity>> LOGON_SCREENS = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system choose a free port.
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // blankj's SPUtils keeps its preferences across the tests' applications.
        SPUtils.getInstance().clear();
        // The app's requests go to the server before each test starts.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
    }

    @After
    public void destroyLogonScreens() {
        // Each log-on screen a test opened is destroyed and then forgotten, so the list starts
        // empty for the next test.
        for (ActivityController<LogonActivity> controller : LOGON_SCREENS) {
            controller.destroy();
        }
        LOGON_SCREENS.clear();
    }

    // Job 25, and the check that two different passwords are refused.
    @Test
    public void registerWithSmsCode() {
        // The flow is: ask for a code, type it with two passwords that differ, then fix the
        // confirmation and register.
        String mobile = newPhone();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.sb_get_code);
        waitFor(() -> "发送成功".equals(toast()));
        type(activity, R.id.et_code, server.lastSmsCode(mobile));
        type(activity, R.id.et_password, "abc123");
        type(activity, R.id.et_confirm_password, "abc124");
        // The button becomes enabled only after the screen's delayed input check, so the test lets
        // 300 ms pass before asserting.
        settle();
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());

        click(activity, R.id.btn_register);
        // The mismatch is refused on the device, and the check that follows shows the number is
        // still not registered on the server ("601").
        assertEquals("两次密码输入不一致", toast());
        assertEquals("601", api("GET", "app/user/check/phoneNumber?phoneNumber=" + mobile, null, null).get("code").getAsString());

        type(activity, R.id.et_confirm_password, "abc123");
        click(activity, R.id.btn_register);
        waitFor(activity::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // After registering, the same check answers "0".
        assertEquals("0", api("GET", "app/user/check/phoneNumber?phoneNumber=" + mobile, null, null).get("code").getAsString());
    }

    // Job 26: by password, then by SMS code; each saves the user and binds the device.
    @Test
    public void logOnByPasswordAndBySmsCode() {
        String mobile = newPhone();
        registerOnServer(mobile, "abc123");

        logOn(mobile, "abc123");
        assertEquals(mobile, SessionManager.getInstance().getUserInfo().getMobile());
        // Each log-on binds one device, so the count goes from 1 after the password log-on to 2
        // after the SMS log-on.
        assertEquals(1, devicesOnServer());

        LogonActivity activity = logonScreen();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.sb_get_code);
        waitFor(() -> "发送成功".equals(toast()));
        type(activity, R.id.et_code, server.lastSmsCode(mobile));
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity, R.id.btn_login);
        waitFor(activity::isFinishing);
        assertTrue(SessionManager.getInstance().isLoggedIn());
        assertEquals(2, devicesOnServer());
    }

    // Check: an invalid phone number is refused before any request.
    @Test
    public void invalidPhoneNumberIsRefusedBeforeAnyRequest() {
        LogonActivity activity = logonScreen();
        // Seven digits are not a valid number, yet the button is enabled, so the check happens
        // when it is clicked.
        type(activity, R.id.et_phone, "1380000");
        settle();
        assertTrue(activity.findViewById(R.id.sb_get_code).isEnabled());
        click(activity, R.id.sb_get_code);
        assertEquals("无效手机号码", toast());
        // No code reached the server for this number, and the button text is unchanged, so no
        // countdown started.
        assertNull(server.lastSmsCode("1380000"));
        assertEquals(activity.getString(R.string.get_code), ((TextView) activity.findViewById(R.id.sb_get_code)).getText().toString());
    }

    // Job 27
    @Test
    public void resetForgottenPasswordBySms() {
        String mobile = newPhone();
        registerOnServer(mobile, "abc123");
        LogonActivity logon = logonScreen();
        click(logon, R.id.tv_forget_pwd);
        // The forgotten-password link only starts ResetPasswordActivity, and the test launches it
        // from the captured intent.
        Intent next = shadowOf(logon).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.sb_get_code);
        waitFor(() -> "发送成功".equals(toast()));
        type(activity, R.id.et_code, server.lastSmsCode(mobile));
        type(activity, R.id.et_password, "xyz789");
        click(activity, R.id.btn_reset);
        waitFor(activity::isFinishing);
        assertEquals("密码重置成功，请登录!", toast());
        // The new password logs on ("0") and the old one is refused ("400").
        assertEquals("0", passwordLogOnCode(mobile, "xyz789"));
        assertEquals("400", passwordLogOnCode(mobile, "abc123"));
    }

    // Job 28: the My tab logged out and logged in, and the profile screen.
    @Test
    public void myTabAndProfileShowTheUser() {
        // A plain AppCompatActivity hosts the fragment, so the tab can be checked without
        // MainActivity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment fragment = MyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View tab = fragment.getView();
        assertEquals(host.getString(R.string.my_login_or_vcode), text(tab, R.id.tv_username));
        tab.findViewById(R.id.ll_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While logged out, the devices row sends the user to log on.
        assertEquals(LogonActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        String mobile = newPhone();
        registerOnServer(mobile, "abc123");
        logOn(mobile, "abc123");
        String nickname = SessionManager.getInstance().getUserInfo().getNickname();
        // After the log-on, the tab is given time to refresh from the session.
        settle();
        assertEquals(nickname, text(tab, R.id.tv_username));
        assertEquals(host.getString(R.string.my_title_non_member_tip), text(tab, R.id.tv_member_tip));
        assertEquals(host.getString(R.string.my_title_had_bind_phone), text(tab, R.id.tv_bind_phone_number));
        assertEquals(View.GONE, tab.findViewById(R.id.v_message_indicator).getVisibility());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(nickname, text(profile.getWindow().getDecorView(), R.id.tv_username));
        assertEquals(mobile, text(profile.getWindow().getDecorView(), R.id.tv_mobile));
    }

    // Job 29: log out, then unregister, from the settings screen.
    @Test
    public void logOutAndUnregisterFromSettings() {
        String mobile = newPhone();
        registerOnServer(mobile, "abc123");
        logOn(mobile, "abc123");
        String token = SessionManager.getInstance().getToken();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // While logged in, this settings item logs out: the screen finishes, the session is
        // cleared, and the old token gets "401" from the server.
        click(settings, R.id.itemLogin);
        waitFor(settings::isFinishing);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals("401", api("GET", "app/user/info", token, null).get("code").getAsString());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.itemLogin);
        // While logged out, the same item opens the log-on screen instead.
        assertEquals(LogonActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        logOn(mobile, "abc123");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.tv_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog unregisters the account, after which the number checks as
        // unregistered ("601").
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals("601", api("GET", "app/user/check/phoneNumber?phoneNumber=" + mobile, null, null).get("code").getAsString());
    }

    // Job 30: change the bound phone number.
    @Test
    public void bindAnotherPhoneNumber() {
        String mobile = newPhone();
        String newMobile = newPhone();
        registerOnServer(mobile, "abc123");
        logOn(mobile, "abc123");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(activity, R.id.et_phone, newMobile);
        click(activity, R.id.sb_get_code);
        waitFor(() -> "发送成功".equals(toast()));
        type(activity, R.id.et_code, server.lastSmsCode(newMobile));
        type(activity, R.id.et_password, "new123");
        settle();
        assertTrue(activity.findViewById(R.id.btn_bind).isEnabled());
        click(activity, R.id.btn_bind);
        waitFor(activity::isFinishing);
        assertEquals("已成功绑定手机号", toast());
        assertEquals(newMobile, SessionManager.getInstance().getUserInfo().getMobile());
        // After binding, the new number logs on with the password given during binding.
        assertEquals("0", passwordLogOnCode(newMobile, "new123"));
    }

    // Check: binding a number that is already registered is refused before any SMS is sent.
    @Test
    public void bindingARegisteredNumberSendsNoSms() {
        String mobile = newPhone();
        String taken = newPhone();
        registerOnServer(mobile, "abc123");
        registerOnServer(taken, "abc123");
        // The last code sent for the taken number is saved before the attempt. If it is unchanged
        // afterwards, no new SMS went out.
        String lastCode = server.lastSmsCode(taken);
        logOn(mobile, "abc123");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(activity, R.id.et_phone, taken);
        click(activity, R.id.sb_get_code);
        waitFor(() -> "该手机号已被绑定".equals(toast()));
        assertEquals(lastCode, server.lastSmsCode(taken));
        // The button is still enabled, so no countdown started.
        assertTrue(activity.findViewById(R.id.sb_get_code).isEnabled());
    }

    // Job 33: 25 devices come in pages of 10; each pull-up loads the next page until none is left.
    @Test
    public void listMyDevicesPageByPage() {
        String mobile = newPhone();
        registerOnServer(mobile, "abc123");
        // Two log-ons give two devices, and the loop adds 23 more (i from 2 to 24), for 25 in all.
        logOn(mobile, "abc123");
        logOn(mobile, "abc123");
        for (int i = 2; i < 25; i++) {
            api("POST", "app/user/device", SessionManager.getInstance().getToken(), new JsonObject());
        }
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sr_recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The pages load as 10, then 20, then 25. The third load-more still starts but adds
        // nothing, and after that there is no more to load.
        for (int rows : new int[]{20, 25, 25}) {
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> settledAt(refresh, list, rows));
        }
        assertFalse(refresh.autoLoadMore());

        // A refresh goes back to the first page of 10.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> settledAt(refresh, list, 10));
    }

    // Job 34: the stand-in refuses every V-code, and the screen shows the refusal.
    @Test
    public void vCodeIsRefused() {
        String mobile = newPhone();
        registerOnServer(mobile, "abc123");
        logOn(mobile, "abc123");
        VCodeActivity activity = Robolectric.buildActivity(VCodeActivity.class).setup().get();
        type(activity, R.id.et_v_code, "VCODE-1");
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
        click(activity, R.id.btn_submit);
        waitFor(() -> "Invalid V-code".equals(toast()));
        assertFalse(activity.isFinishing());
        // The refusal leaves the screen open and the user still without membership.
        assertFalse(SessionManager.getInstance().isMember());
    }

    // region helpers

    private static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Opens LogonActivity; it is destroyed after the test. */
    private static LogonActivity logonScreen() {
        // The controller is kept so the screen is destroyed after the test.
        ActivityController<LogonActivity> controller = Robolectric.buildActivity(LogonActivity.class).setup();
        LOGON_SCREENS.add(controller);
        return controller.get();
    }

    /** Logs on by password through LogonActivity, as a user would. */
    private static void logOn(String mobile, String password) {
        LogonActivity activity = logonScreen();
        // The log-in type toggle is clicked before the password is typed.
        click(activity, R.id.tv_login_type);
        type(activity, R.id.et_phone, mobile);
        type(activity, R.id.et_password, password);
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        settle();
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        click(activity, R.id.btn_login);
        waitFor(activity::isFinishing);
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }

    private static void registerOnServer(String mobile, String password) {
        // Asking for a code returns a uuid in "data". The code itself is read back from the
        // server, and both are sent with the registration.
        String uuid = api("GET", "app/sms/verificationCode?mobile=" + mobile, null, null).get("data").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", mobile);
        body.addProperty("password", password);
        body.addProperty("verificationCode", server.lastSmsCode(mobile));
        body.addProperty("verificationCodeUuid", uuid);
        assertEquals("0", api("POST", "app/auth/register", null, body).get("code").getAsString());
    }

    private static String passwordLogOnCode(String mobile, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        // Only the response code is returned, so callers can compare the results of right and
        // wrong passwords.
        return api("POST", "app/auth/login/password", null, body).get("code").getAsString();
    }

    private static int devicesOnServer() {
        // Only the first page of up to 10 is counted, so counts above 10 would show as 10.
        return api("GET", "app/user/device/page?page=1&size=10", SessionManager.getInstance().getToken(), null)
                .getAsJsonObject("data").getAsJsonArray("list").size();
    }

    private static JsonObject api(String method, String path, String token, JsonObject body) {
        // Every path is sent under /step/ on the server's base URL.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/step/" + path);
        if (token != null) {
            request.header("token", token);
        }
        // Without a body the request stays a GET whatever method is passed. With one, the JSON
        // body goes with that method, so an empty JsonObject posts "{}".
        if (body != null) {
            request.method(method, RequestBody.create(MediaType.get("application/json"), body.toString()));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // An I/O failure is rethrown as AssertionError, so the test fails instead of carrying
            // on.
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast: blankj's ToastUtils puts it in a view of its own. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            // With no toast, or a toast without a custom view, the shadow's recorded text is used.
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work posted by the click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the pull animations run; true once the layout is back at rest with this many rows. */
    private static boolean settledAt(SmartRefreshLayout refresh, RecyclerView list, int rows) {
        settle();
        // At rest means no refresh or load is in progress and the list has exactly the expected
        // number of rows.
        return refresh.getState() == RefreshState.None && list.getAdapter().getItemCount() == rows;
    }

    /** Lets the screens' 300 ms input checks run. */
    private static void settle() {
        // This moves the main looper's clock 300 ms ahead, which runs any delayed checks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs posted main-thread work until the condition holds, for up to 5 s of real time. */

    // endregion
}
