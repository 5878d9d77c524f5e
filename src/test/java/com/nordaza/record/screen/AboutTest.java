/*
 * Robolectric tests that drive AboutActivity, the record tab of MainActivity and FAQActivity. Most
 * tests start a local test server that the app's Retrofit calls go to and that reports a chosen
 * upgrade version. They check the upgrade badge, the upgrade dialog and the saved remote version,
 * which pages the links open, the copy to the clipboard, and how FAQ rows expand.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.idle;
import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.ui.activity.AboutActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackListActivity;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.FAQActivity;
import com.nordaza.record.screen.ui.activity.WebViewHostActivity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3 (upgrade check from About), 20 (FAQ) and 41 (About page). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private StandInServer server;

    /** The server answers app/upgrade/version with this versionCode (and force flag). */
    private void startServer(int versionCode, int force) {
        // The values are set as system properties, which the server reads when it answers the
        // upgrade request.
        System.setProperty("server.upgrade.versionCode", String.valueOf(versionCode));
        System.setProperty("server.upgrade.force", String.valueOf(force));
        // Port 0 lets the system pick a free port. setGlobalDomain then sends the app's requests
        // to that server.
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The properties are cleared so the next test does not see them. server is null in tests
        // that never start it, such as the FAQ list test.
        System.clearProperty("server.upgrade.versionCode");
        System.clearProperty("server.upgrade.force");
        if (server != null) server.stop();
    }

    private static Intent next(android.app.Activity activity) {
        // This takes the next recorded started intent and removes it, so a second call returns the
        // intent after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void job3_newerForcedVersionShowsBadgeAndUpdateDialog() throws Exception {
        // A version one above the installed one with force set must make the badge appear, the
        // version be saved, and a dialog show that cannot be cancelled.
        startServer(AppUtils.getAppVersionCode() + 1, 1);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View badge = about.findViewById(R.id.v_AppUpgradeReminder);
        // The badge stays hidden until the check runs; opening the page alone does not show it.
        assertEquals(View.GONE, badge.getVisibility());

        about.findViewById(R.id.tv_update).performClick();
        // the presenter's check, then the updater's own request through UpdateAppHttpUtil
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(AppUtils.getAppVersionCode() + 1, SPUtils.getInstance().getInt("KEY_REMOTE_APP_UPDATE_VERSION"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void equalServerVersionShowsNoBadge() throws Exception {
        // With an equal version the check still saves the remote version, but it must show no
        // badge and no dialog.
        startServer(AppUtils.getAppVersionCode(), 0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View badge = about.findViewById(R.id.v_AppUpgradeReminder);

        about.findViewById(R.id.tv_update).performClick();
        waitFor(() -> SPUtils.getInstance().getInt("KEY_REMOTE_APP_UPDATE_VERSION", -1) == AppUtils.getAppVersionCode());
        // After the saved value appears, the sleep and idle give a late dialog time to show before
        // the test asserts that there is none.
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void job41_aboutShowsVersionOpensPagesAndFeedback() throws Exception {
        // Version 1 is reported. The logon token lets the feedback link go to the list rather than
        // to log-on.
        startServer(1, 0);
        SessionManager.getInstance().saveToken(FeedbackTest.logon(server));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label shows the installed version name with a "v" prefix.
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        about.findViewById(R.id.tv_privacyPolicy).performClick();
        idle();
        Intent page = next(about);
        assertEquals(WebViewHostActivity.class.getName(), page.getComponent().getClassName());
        // The captured intent is started by hand, because Robolectric records a started activity
        // but does not launch it.
        WebViewHostActivity host = Robolectric.buildActivity(WebViewHostActivity.class, page).setup().get();
        WebView webView = (WebView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.recorder.example/#/content/privacy-policy", shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", host.getTitle().toString());

        about.findViewById(R.id.tv_feedback).performClick();
        idle();
        assertEquals(FeedbackListActivity.class.getName(), next(about).getComponent().getClassName());
    }

    @Test
    public void longPressOnContactCopiesItWithToast() {
        startServer(1, 0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A long press on the mail row must put the shown address on the clipboard and show the
        // copied toast.
        about.findViewById(R.id.ll_mail).performLongClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        String mail = ((TextView) about.findViewById(R.id.tv_mail)).getText().toString();
        assertFalse(mail.isEmpty());
        assertEquals(mail, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(R.string.toast_the_content_has_been_copied_to_the_clipboard), FeedbackTest.toastText());
    }

    @Test
    public void job20_recordTabFaqButtonOpensFaqPage() {
        startServer(1, 0);
        // the system binds the recorder service the record tab asks for
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, ScreenRecorderService.class);
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecorderService.class), service.onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_tab_record).performClick();
        idle();
        View faq = main.findViewById(R.id.faq_view);
        assertNotNull(faq);
        faq.performClick();
        idle();
        Intent page = next(main);
        assertEquals(WebViewHostActivity.class.getName(), page.getComponent().getClassName());
        // The FAQ button opens the web page with its URL in the KEY_URL extra, not the local
        // FAQActivity.
        assertEquals("http://www.screenrecorder.example/#/content/faq", page.getStringExtra("KEY_URL"));
    }

    @Test
    public void job20_faqActivityShowsLocalListAndOpensAnAnswer() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        // The list has one row for each entry in faq_titles.
        assertEquals(faq.getResources().getStringArray(R.array.faq_titles).length, list.getAdapter().getItemCount());
        // Measuring and laying out at 1000 by 3000 pixels creates the rows, and findViewByPosition
        // needs them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(faq.getResources().getStringArray(R.array.faq_titles)[0],
                ((TextView) row.findViewById(R.id.faq_title)).getText().toString());
        View answer = row.findViewById(R.id.faq_layout_content);
        assertEquals(View.GONE, answer.getVisibility());
        // A tap on the header opens that row's answer.
        row.findViewById(R.id.faq_header).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());

        // The open row's holder, bound to another item as when it is recycled, shows that item closed.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding the same holder to item 1 acts like recycling it, and the answer must come back
        // closed.
        adapter.bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals(View.GONE, answer.getVisibility());
    }
}
