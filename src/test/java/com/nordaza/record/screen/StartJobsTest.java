/*
 * Drives MainActivity under Robolectric against one StandInServer, which is started for the whole
 * class and set as RetrofitUrlManager's global domain. Each test begins with no saved token or
 * user info. It builds the screen through start(), then acts through clicks or back-key events,
 * and runs the main looper after each step so that posted work finishes before the assertions.
 * Session checks go through waitFor because the server calls run off the main thread. Toasts are
 * read through latestToast, which falls back to the first text in a custom toast view.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.firstText;
import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.mvp.ui.fragment.MyFragment;
import com.nordaza.record.screen.ui.fragment.RecordFragment;
import com.nordaza.record.screen.ui.fragment.TabsFragment;


import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Jobs 1 (launch and the saved session) and 2 (tabs and leaving), driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The toast text the app is expected to show when the server rejects the saved token.
     */
    private static final String EXPIRED_TIP = "登录已过期，请重新登录";
    /**
     * Shared by all tests in the class: started once before them and stopped once after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noSavedSession() {
        // Both keys are removed so that each test starts logged out; tests that need a session
        // save one themselves after this has run.
        SPUtils.getInstance().remove("S_USER_TOKEN");
        SPUtils.getInstance().remove("S_USER_INFO");
        StartApp.serveRecorder();
    }

    @Test
    public void savedSessionIsCheckedAgainstTheServerAndKept() throws Exception {
        // Logs on directly through the server's WeChat endpoint to obtain a token the server
        // knows; the token is the string in the response's data field.
        String token = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/step/app/auth/login/weixin?code=start-job").build())
                .execute().body().string()).getAsJsonObject().get("data").getAsString();
        SessionManager.getInstance().saveToken(token);

        start();
        // The user info is filled only after the app's check of the token comes back, so the
        // looper is run until then, for at most 5 s.
        waitFor(() -> SessionManager.getInstance().getUserInfo() != null);

        // An unchanged token shows that the check accepted the session rather than replacing or
        // clearing it.
        assertEquals(token, SessionManager.getInstance().getToken());
        assertNotNull(SessionManager.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void expiredSessionIsClearedWithItsTip() {
        SessionManager.getInstance().saveToken("a-token-the-server-no-longer-knows");

        start();
        // Waits until the app has logged the session out after the server rejected the token.
        waitFor(() -> !SessionManager.getInstance().isLoggedIn());

        // A cleared token reads back as the empty string, not null.
        assertEquals("", SessionManager.getInstance().getToken());
        assertEquals(EXPIRED_TIP, latestToast());
    }

    @Test
    public void tabsShowTheirFragmentAndKeepTheirState() {
        MainActivity activity = start().get();
        Fragment record = StartApp.shownTab(activity);
        assertTrue(record instanceof RecordFragment);

        click(activity, R.id.rl_tab_history);
        Fragment history = StartApp.shownTab(activity);
        assertTrue(history instanceof TabsFragment);
        // After switching, only the selected tab shows its selected icon, and the record tab falls
        // back to its normal icon.
        assertEquals(R.mipmap.ic_tab_record_normal, icon(activity, R.id.iv_tab_record));
        assertEquals(R.mipmap.ic_tab_history, icon(activity, R.id.iv_tab_history));
        // Clicking the tab that is already shown must leave its icon selected.
        click(activity, R.id.rl_tab_history);
        assertEquals(R.mipmap.ic_tab_history, icon(activity, R.id.iv_tab_history));
        ViewPager pages = history.getView().findViewById(R.id.history_pager);
        // Page 1 is selected so that, after another tab has been visited, the test can check that
        // the history tab's pager kept its position.
        pages.setCurrentItem(1);

        click(activity, R.id.rl_tab_my);
        assertTrue(StartApp.shownTab(activity) instanceof MyFragment);

        click(activity, R.id.rl_tab_history);
        // assertSame requires that returning to a tab reuses the same fragment instance rather
        // than building a new one.
        assertSame(history, StartApp.shownTab(activity));
        assertEquals(1, pages.getCurrentItem());

        click(activity, R.id.rl_tab_record);
        assertSame(record, StartApp.shownTab(activity));
    }

    @Test
    public void theTabShownIsKeptWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = start();
        click(controller.get(), R.id.rl_tab_my);

        // recreate() destroys and rebuilds the activity; the assertion below then requires the My
        // tab to be the one shown again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(StartApp.shownTab(controller.get()) instanceof MyFragment);
    }

    @Test
    public void backOnceOnlyTipsAndTwiceWithinASecondCloses() {
        MainActivity activity = start().get();

        // The first press only shows the press-again toast and leaves the activity running.
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_press_back_again_to_exit), latestToast());

        // The second press follows at once, well inside the one-second window, so the activity
        // finishes.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then runs the work those steps posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(MainActivity activity, int id) {
        // Reads which resource the ImageView's current drawable was made from, through
        // Robolectric's drawable shadow, so selected and normal icons can be told apart by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void back(MainActivity activity) {
        // Both the down and the up event are sent, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the requests themselves run on real threads. */

    private static String latestToast() {
        // A plain toast gives its text here directly. A custom-view toast, as blankj ToastUtils
        // makes, gives null, so its view is searched for the first TextView. With no toast at all,
        // null is returned.
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        return text != null || toast == null ? text : firstText(toast.getView());
    }
}
