/*
 * Drives the feedback screens under Robolectric against a StandInServer whose base URL becomes the
 * app's global Retrofit domain, so every request the app makes lands on it. setUp starts the
 * server, points RetrofitUrlManager at it and saves a token obtained by registering and logging on
 * through raw HttpURLConnection calls, not through the app's own network code. Tests build
 * activities, click views, idle the main looper and poll with waitFor until background requests
 * land. They then check both the adapters' data and the server's feedback map, which tests also
 * edit directly to seed status and comments. tearDown stops the server after each test.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackDetailActivity;
import com.nordaza.record.screen.mvp.ui.activity.FeedbackListActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.ui.adapter.CommentAdapter;
import com.nordaza.record.screen.ui.adapter.FeedbackAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35-37: submit feedback, list it with its status, read a thread and reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * A new server per test, created in setUp and stopped in tearDown; tests read and change its
     * feedbacks map directly.
     */
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        // The domain and token are set before any activity is built, so the first screen load
        // already goes to this server with the session stored in SessionManager.
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        SessionManager.getInstance().saveToken(logon(server));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers a user with the SMS code the server sent and logs on by password; returns the token. */
    static String logon(StandInServer server) throws IOException {
        // The same number is used in every test; each test gets its own freshly started server.
        String mobile = "13800138000";
        // The code request answers with a uuid in data; register must send it back together with
        // the code the server recorded for this number.
        String uuid = call(server, "GET", "app/sms/verificationCode?mobile=" + mobile, null, null).get("data").getAsString();
        call(server, "POST", "app/auth/register", null, "{\"phoneNumber\":\"" + mobile + "\",\"password\":\"secret1\","
                + "\"verificationCode\":\"" + server.lastSmsCode(mobile) + "\",\"verificationCodeUuid\":\"" + uuid + "\"}");
        // The password login's data field is the token string that setUp stores.
        return call(server, "POST", "app/auth/login/password", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}")
                .get("data").getAsString();
    }

    /**
     * Sends one request to baseUrl + "/step/" + path, e.g. "app/auth/register" becomes
     * baseUrl/step/app/auth/register; the token header is added only when token is non-null, and a
     * JSON body only when json is non-null.
     */
    static JsonObject call(StandInServer server, String method, String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/step/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an HTTP error status; otherwise the reply must
        // carry code "0", and the whole reply is the assertion message so a failing call shows
        // what the server said.
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), "0", reply.get("code").getAsString());
            return reply;
        }
    }

    /** The text of the last toast; blankj's ToastUtils shows it in its own view. */
    static String toastText() {
        // Returns null when no toast was shown; a toast without a custom view falls back to the
        // shadow's recorded text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view == null) return ShadowToast.getTextOfLatestToast();
        // The custom view is either the TextView itself or a layout holding one with id
        // android.R.id.message; null if neither.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Idling the main looper after the click runs whatever the click handler posted, so assertions
     * see its effects.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list and detail screens both use the id sr_recycler_view; callers cast the result to the
     * adapter type of that screen.
     */
    private static RecyclerView.Adapter<?> adapter(android.app.Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.sr_recycler_view)).getAdapter();
    }

    /**
     * Submits through the web endpoint with the saved token, then returns the server's record by
     * content; the content is spliced into JSON unescaped and must be unique, and
     * findFirst().get() throws if no record matches.
     */
    private StandInServer.Feedback seedFeedback(String content) throws IOException {
        call(server, "POST", "web/contact/submit", SessionManager.getInstance().getToken(), "{\"content\":\"" + content + "\"}");
        return server.feedbacks().values().stream().filter(f -> f.content.equals(content)).findFirst().get();
    }

    @Test
    public void job35_submitFeedbackFromTheListAndTheListReloads() throws Exception {
        // Waiting for the empty view shows the first load finished with nothing before one is
        // added.
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        FeedbackAdapter listAdapter = (FeedbackAdapter) adapter(list);
        waitFor(listAdapter::hasEmptyView);

        click(list, R.id.tv_add_feedback);
        // Robolectric records the started intent but does not launch it, so the test builds
        // FeedbackActivity from that intent itself.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("No sound in my recording");
        // With text entered the submit view is enabled.
        assertTrue(feedback.findViewById(R.id.tv_submit).isEnabled());
        click(feedback, R.id.tv_submit);

        // The activity finishing marks that the submit response has come back.
        waitFor(feedback::isFinishing);
        assertEquals(1, server.feedbacks().size());
        assertEquals("No sound in my recording", server.feedbacks().values().iterator().next().content);
        assertEquals("提交成功", toastText());
        // TAG_LEAVE_COMMENT made the list load again
        waitFor(() -> listAdapter.getData().size() == 1);
        // The reloaded row holds the text just submitted.
        assertEquals("No sound in my recording", listAdapter.getData().get(0).getContent());
    }

    @Test
    public void job35_settingsFeedbackRowOpensFeedbackUnderItsTitleBar() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.itemFeedback);
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        // layout_toolbar is the action bar, with the screen's title and a back button that leaves it
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tool_bar_title)).getText().toString());
        // Pressing back in the title bar finishes the screen.
        click(feedback, R.id.tool_bar_back);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() throws Exception {
        // Built without an intent, with the content box empty.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.tv_submit);
        assertFalse(submit.isEnabled());
        // performClick calls the click listener even on a disabled view, so this checks that the
        // handler itself refuses empty text.
        click(feedback, R.id.tv_submit);
        // The sleep gives any background request time to run before idling and checking that the
        // server received nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("反馈内容不能为空", toastText());
        assertTrue(server.feedbacks().isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void job36_listShowsStatusAndOpensTheThread() throws Exception {
        StandInServer.Feedback item = seedFeedback("Crash on stop");
        item.status = 2;

        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        FeedbackAdapter listAdapter = (FeedbackAdapter) adapter(list);
        waitFor(() -> listAdapter.getData().size() == 1);
        RecyclerView rv = list.findViewById(R.id.sr_recycler_view);
        // Rows are created only after measure and layout; without them findViewByPosition returns
        // null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertNotNull(row);
        assertEquals("Crash on stop", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已处理", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The time label is a prefix followed by the server's addTime string unchanged.
        assertEquals("反馈时间：" + item.addTime, ((TextView) row.findViewById(R.id.tv_addTime)).getText().toString());

        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedbackDetailActivity.class.getName(), open.getComponent().getClassName());
        // The row click passes contactId as a long extra; the default 0 only matches if the extra
        // is missing and the id is 0.
        assertEquals((long) item.contactId, open.getLongExtra("KEY_FEEDBACK_ID", 0L));
    }

    @Test
    public void emptyListShowsItsEmptyView() throws Exception {
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        FeedbackAdapter listAdapter = (FeedbackAdapter) adapter(list);
        waitFor(listAdapter::hasEmptyView);
        // With no data the adapter reports one item, the empty view.
        assertEquals(1, listAdapter.getItemCount());
        assertEquals(list.getString(R.string.feedback_empty),
                ((TextView) listAdapter.getEmptyLayout().getChildAt(0)).getText().toString());
    }

    @Test
    public void job37_readTheThreadAndReply() throws Exception {
        StandInServer.Feedback item = seedFeedback("Where are my videos?");
        // Status 1 and a comment of type 1 are set on the server before the detail screen opens,
        // so its first load shows them.
        item.status = 1;
        item.comments.add(new StandInServer.Comment("In Movies/ on the phone", 1));

        // The detail screen is opened directly with the feedback id extra, without going through
        // the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class)
                .putExtra("KEY_FEEDBACK_ID", item.contactId);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, open).setup().get();
        CommentAdapter comments = (CommentAdapter) adapter(detail);
        // The comments list and the header text load separately, so each is waited for on its own.
        waitFor(() -> comments.getData().size() == 1);
        waitFor(() -> "Where are my videos?".contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        assertEquals("在处理", ((TextView) detail.findViewById(R.id.btn_type)).getText().toString());
        assertEquals("反馈日期：" + item.addTime, ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(1, comments.getData().get(0).getType());

        EditText box = detail.findViewById(R.id.et_comment);
        box.setText("Found them, thanks");
        // The server appends the reply to the same comments list the test holds, so index 1 is the
        // reply, stored with type 0.
        click(detail, R.id.btn_leave_comment);
        waitFor(() -> comments.getData().size() == 2);
        assertEquals("Found them, thanks", item.comments.get(1).content);
        assertEquals(0, item.comments.get(1).type);
        assertEquals(0, comments.getData().get(1).getType());
        // The comment box is cleared after a successful reply.
        assertEquals("", box.getText().toString());
    }
}
