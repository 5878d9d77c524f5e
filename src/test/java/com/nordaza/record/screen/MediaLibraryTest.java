/*
 * Exercises the history tab's recording and screenshot pages, the video player and export to the
 * media store under Robolectric. Tests write files into the app's external Movies and Pictures
 * folders with the StoragePaths suffixes and register durations on ShadowMediaMetadataRetriever;
 * the app lists what it finds there. Export goes through MediaStoreStandIn, a ContentProvider
 * registered under MediaStore.AUTHORITY that keeps rows in a static map, so tests can inspect
 * copied bytes and column values directly. setUp clears that static state, registers the provider
 * and points Retrofit at a fresh StandInServer. openHistory binds the recorder service and opens
 * the tab, and page, videoList and exportRow drive the UI with idle and waitFor between steps.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.idle;
import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteFullException;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.nordaza.record.screen.b.StoragePaths;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.mvp.ui.activity.VideoActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.fragment.ImageHistoryFragment;
import com.nordaza.record.screen.ui.fragment.TabsFragment;
import com.nordaza.record.screen.ui.fragment.VideoListFragment;
import com.nordaza.record.screen.widget.player.receiver.PlayerReceiverFactory;
import com.nordaza.record.screen.widgets.player.cover.ControllerCover;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.StandInServer;

/** Jobs 14 to 16, 18 and 19: the history tab's recording and screenshot lists, the player, export. */
@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTest {

    /**
     * One day in milliseconds, 86,400,000; subtracting multiples of it from now puts files on
     * earlier days so they fall under separate day headers.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The three media read permissions; tests that expect filled lists grant them before the pages
     * load, and the denial test reports them as denied.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};

    private StandInServer server;
    private Application app;
    /**
     * Set by openHistory; tests read the activities it started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // rows and refusal are static, so they are reset before each test; otherwise rows or a
        // refusal from an earlier test would carry over.
        MediaStoreStandIn.rows.clear();
        MediaStoreStandIn.refusal = null;
        // Registers the provider so content resolver calls for the MediaStore authority reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Idles the main looper until the condition holds (background tasks run on real threads). */

    private File videoDir() {
        // Built by appending StoragePaths.videosSuffix to the external Movies path; recordings are
        // written here, and job14 checks that the played file's parent equals it.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + StoragePaths.videosSuffix);
    }

    private File imageDir() {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + StoragePaths.imagesSuffix);
    }

    /**
     * Creates the folder, writes the bytes and sets the modification time, which decides each
     * file's day group; the result of setLastModified is not checked.
     */
    private static File write(File dir, String name, byte[] bytes, long lastModified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(lastModified);
        return file;
    }

    /** A recording as the service leaves it, with the duration the retriever reports. */
    private File recording(String name, long lastModified, String durationMs) throws IOException {
        // The body is small but non-empty, so the list keeps it (job14 shows empty files are
        // removed); the duration shown comes from the retriever metadata, e.g. "125400" ms is
        // listed as 02:05.
        File file = write(videoDir(), name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, lastModified);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return file;
    }

    /**
     * Bytes written as screenshot bodies; job18 compares the exported copy against them.
     */
    private static byte[] png() {
        return new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
    }

    /** Starts the app (the record tab bound to the recorder, as bindService would) and opens the history tab. */
    private TabsFragment openHistory() {
        // Robolectric does not bind services on its own, so the created service's binder is
        // registered for its component and MainActivity's bind receives it.
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecorderService.class), service.onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rl_tab_history).performClick();
        idle();
        // Finds the TabsFragment that the history tab click added, failing with AssertionError if
        // it is absent.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabsFragment) return (TabsFragment) f;
        }
        throw new AssertionError("no history tab");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(TabsFragment tabs, Class<T> type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact specs give the list a fixed 1080 by 4000 size so it lays out rows and
        // findViewByPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The text of the last toast; the app's toasts carry it in their own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns the shadow's text when there is no toast or when the shadow recorded text; only
        // a toast with a custom view and no recorded text is searched.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView message = firstText(toast.getView());
        return message == null ? null : message.getText().toString();
    }

    /**
     * Depth first in child order; returns the first TextView found, or null, also for a null view
     * since instanceof fails on null.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView videoList(TabsFragment tabs) throws InterruptedException {
        // The list loads on a background thread, so the test waits for at least one item before
        // laying it out.
        RecyclerView list = page(tabs, VideoListFragment.class).getView().findViewById(R.id.vertical_file_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    /** Taps a row's more button and the export item of the popup it opens. */
    private void exportRow(RecyclerView list, int position, int moreId, int exportId) {
        // The row at position must already be laid out; the more button opens a popup window,
        // whose export item is then tapped.
        list.getLayoutManager().findViewByPosition(position).findViewById(moreId).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(exportId).performClick();
        idle();
        // The popup is dismissed once export is chosen.
        assertFalse(popup.isShowing());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job14_historyTabListsRecordingsByDayAndReloads() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        long now = System.currentTimeMillis();
        recording("today.mp4", now, "125400");
        recording("older.mp4", now - 3 * DAY, "5000");
        // The zero-byte recording is expected to be deleted and the text file not listed, which
        // gives 4 items: 2 headers and 2 recordings.
        File empty = write(videoDir(), "broken.mp4", new byte[0], now);
        write(videoDir(), "notes.txt", new byte[]{1}, now);

        TabsFragment tabs = openHistory();
        RecyclerView list = videoList(tabs);

        // day header, today's recording, day header, the older recording; the empty file is removed
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 0 is today's header, so position 1 is the newest recording.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("today", text(first, R.id.video_name));
        // 125400 ms is 125 whole seconds, 2 minutes and 5 seconds, shown as 02:05.
        assertEquals("02:05", text(first, R.id.video_duration));
        // The file is 12 bytes, so its size label begins with 12.
        assertTrue(text(first, R.id.video_size).startsWith("12"));
        // The older file is 3 days back, so position 2 is a second day header.
        assertNotNull(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.section_date));
        assertEquals("older", text(list.getLayoutManager().findViewByPosition(3), R.id.video_name));
        assertFalse(empty.exists());

        // pull to refresh picks up a new recording
        recording("later.mp4", now, "1000");
        // onRefresh is called directly, as a pull would; later.mp4 falls on today, so no header is
        // added and the count goes from 4 to 5.
        page(tabs, VideoListFragment.class).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // so does the service's broadcast
        recording("latest.mp4", now, "1000");
        // The broadcast action makes the page reload; latest.mp4 is also today, taking the count
        // from 5 to 6.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_REFRESH_VIDEO"));
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // a row opens the player on that file
        laidOut(list).getLayoutManager().findViewByPosition(1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("KEY_VIDEO_URL")).getParentFile().equals(videoDir()));
    }

    @Test
    public void job15_playerPlaysPausesSeeksGoesFullScreenAndCloses() throws Exception {
        File file = recording("clip.mp4", System.currentTimeMillis(), "10000");
        // Registers a 10 s duration with no preparation delay for the file's path so
        // ShadowMediaPlayer can prepare it; total_time then shows 00:10.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent(app, VideoActivity.class)
                .putExtra("KEY_VIDEO_URL", file.getPath()).putExtra("KEY_VIDEO_NAME", "clip");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        idle();
        BaseVideoView player = activity.findViewById(R.id.video_player);
        // Setup alone starts playback.
        assertEquals(IPlayer.STATE_STARTED, player.getState());
        assertEquals("clip", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals("00:10", ((TextView) activity.findViewById(R.id.total_time)).getText().toString());

        activity.findViewById(R.id.state_icon).performClick();
        idle();
        assertEquals(IPlayer.STATE_PAUSED, player.getState());
        activity.findViewById(R.id.state_icon).performClick();
        idle();
        assertEquals(IPlayer.STATE_STARTED, player.getState());

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Seeking is driven through the controller's tracking callbacks, which apply the bar's
        // progress on stop; the position may be anywhere from 4000 up to 5000 ms, since playback
        // can advance after the seek.
        ControllerCover controller = player.getReceiverGroup().getReceiver(PlayerReceiverFactory.KEY_CONTROLLER_COVER);
        controller.onStartTrackingTouch(seekBar);
        seekBar.setProgress(4000);
        controller.onStopTrackingTouch(seekBar);
        idle();
        assertTrue(player.getCurrentPosition() >= 4000 && player.getCurrentPosition() < 5000);

        // The full-screen button requests landscape orientation.
        activity.findViewById(R.id.switch_screen).performClick();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        activity.findViewById(R.id.player_close).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job16_exportVideoToMediaStoreAndReplaceAnEarlierExport() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        File file = recording("export.mp4", System.currentTimeMillis(), "1000");
        RecyclerView list = videoList(openHistory());

        exportRow(list, 1, R.id.video_more, R.id.menu_export);
        // The success toast is waited for because the copy runs in the background; its text is a
        // prefix, the external video path and the file name.
        waitFor(() -> toast() != null && toast().startsWith("视频已保存至："));
        assertEquals("视频已保存至：" + StoragePaths.getExternalVideoPath() + "export.mp4", toast());
        // One row: its title has no extension, IS_PENDING is back to 0 after the copy, and the
        // bytes written through openFile match the recording.
        assertEquals(1, MediaStoreStandIn.rows.size());
        Row row = MediaStoreStandIn.rows.values().iterator().next();
        assertEquals("export", row.values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("Movies/xiaoluping", row.values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(Integer.valueOf(0), row.values.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(row.file.toPath()));
        // The first row's id is kept to check that the second export replaces it.
        long firstId = MediaStoreStandIn.rows.keySet().iterator().next();

        // exported before: confirm, the old entry is replaced
        exportRow(laidOut(list), 1, R.id.video_more, R.id.menu_export);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文件已存在，继续导出将删除旧文件，并用新文件替代。", shadowOf(dialog).getMessage().toString());
        // Clearing toasts makes the next waitFor wait for the replacement's toast, not the first
        // export's.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
        // Still one row, but under a new id: the old row was deleted and a new one inserted.
        assertEquals(1, MediaStoreStandIn.rows.size());
        assertFalse(MediaStoreStandIn.rows.containsKey(firstId));
    }

    @Test
    public void job18_job19_screenshotsListedByDayAndExportedToGallery() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        long now = System.currentTimeMillis();
        File shot = write(imageDir(), "shot.png", png(), now);
        // Two days back puts old.png under its own day header, giving 4 items.
        write(imageDir(), "old.png", png(), now - 2 * DAY);
        TabsFragment tabs = openHistory();
        ((TabLayout) tabs.getView().findViewById(R.id.history_tabs)).getTabAt(1).select();
        idle();
        RecyclerView list = page(tabs, ImageHistoryFragment.class).getView().findViewById(R.id.image_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        laidOut(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("shot", text(list.getLayoutManager().findViewByPosition(1), R.id.image_name));
        assertEquals("old", text(list.getLayoutManager().findViewByPosition(3), R.id.image_name));

        exportRow(list, 1, R.id.image_more, R.id.export_btn);
        waitFor(() -> toast() != null && toast().startsWith("图片保存至："));
        Row row = MediaStoreStandIn.rows.values().iterator().next();
        assertEquals("shot", row.values.getAsString(MediaStore.MediaColumns.TITLE));
        // The export records the PNG MIME type and the Pictures relative path.
        assertEquals("image/png", row.values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/xiaoluping", row.values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(Files.readAllBytes(shot.toPath()), Files.readAllBytes(row.file.toPath()));
    }

    // ------------------------------------------------------------------ checks

    @Test
    public void playerWithoutVideoPathSaysSoAndCloses() {
        // No extras at all; create alone is enough for the activity to toast and finish.
        VideoActivity missing = Robolectric.buildActivity(VideoActivity.class).create().get();
        idle();
        assertEquals("videoUrl 为空，无法预览视频", toast());
        assertTrue(missing.isFinishing());
        // An empty path is refused too.
        Intent empty = new Intent(app, VideoActivity.class).putExtra("KEY_VIDEO_URL", "");
        assertTrue(Robolectric.buildActivity(VideoActivity.class, empty).create().get().isFinishing());
    }

    @Test
    public void storagePermissionDeniedShowsTheMessageOnBothPages() {
        TabsFragment tabs = openHistory();
        // One denied result for each of the three MEDIA permissions, passed straight to both pages
        // with request code 1100.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        VideoListFragment videos = page(tabs, VideoListFragment.class);
        ImageHistoryFragment images = page(tabs, ImageHistoryFragment.class);
        videos.onRequestPermissionsResult(1100, MEDIA, denied);
        images.onRequestPermissionsResult(1100, MEDIA, denied);
        idle();
        // Each page hides its list and shows its own message view with its own string.
        assertEquals(View.GONE, videos.getView().findViewById(R.id.vertical_file_list).getVisibility());
        TextView videoMessage = videos.getView().findViewById(R.id.empty_message);
        assertEquals(View.VISIBLE, videoMessage.getVisibility());
        assertEquals(app.getString(R.string.title_permissions), videoMessage.getText().toString());
        assertEquals(View.GONE, images.getView().findViewById(R.id.image_list).getVisibility());
        TextView imageMessage = images.getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, imageMessage.getVisibility());
        assertEquals(app.getString(R.string.no_permission), imageMessage.getText().toString());
    }

    @Test
    public void exportingADeletedRecordingSaysSoAndCopiesNothing() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        File file = recording("gone.mp4", System.currentTimeMillis(), "1000");
        RecyclerView list = videoList(openHistory());
        // The file is deleted after it was listed, so the row remains but export finds no file;
        // the toast is checked right away, and nothing is inserted.
        assertTrue(file.delete());
        exportRow(list, 1, R.id.video_more, R.id.menu_export);
        assertEquals("文件已被删除", toast());
        assertTrue(MediaStoreStandIn.rows.isEmpty());
    }

    @Test
    public void damagedRecordingIsListedWithoutItsDuration() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        File damaged = write(videoDir(), "damaged.mp4", new byte[]{1, 2, 3}, System.currentTimeMillis());
        // The retriever throws for this path; the file is still listed (header plus one row) with
        // an empty duration.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(damaged.getPath()), new IllegalArgumentException());

        RecyclerView list = videoList(openHistory());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("damaged", text(list.getLayoutManager().findViewByPosition(1), R.id.video_name));
        assertEquals("", text(list.getLayoutManager().findViewByPosition(1), R.id.video_duration));
    }

    @Test
    public void videoPageRecreatedReloadsOncePerBroadcast() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        recording("clip.mp4", System.currentTimeMillis(), "1000");
        TabsFragment tabs = openHistory();
        VideoListFragment page = page(tabs, VideoListFragment.class);
        videoList(tabs);
        // the pager lets the page's view go and builds it again, keeping the fragment
        tabs.getChildFragmentManager().beginTransaction().detach(page).commitNow();
        tabs.getChildFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView list = videoList(tabs);
        // A one-element array lets the observer lambda count changes.
        int[] loads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_REFRESH_VIDEO"));
        waitFor(() -> loads[0] > 0);
        // After the first change, waitFor keeps polling for one more second so a second load would
        // have time to arrive; exactly one is expected.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, loads[0]);
    }

    @Test
    public void exportTheMediaStoreRefusesSaysItFailed() throws Exception {
        shadowOf(app).grantPermissions(MEDIA);
        recording("full.mp4", System.currentTimeMillis(), "1000");
        RecyclerView list = videoList(openHistory());
        // The refusal is set after the list has loaded, so only export's insert fails.
        MediaStoreStandIn.refusal = new SQLiteFullException("database or disk is full");

        exportRow(list, 1, R.id.video_more, R.id.menu_export);
        waitFor(() -> "导出失败！".equals(toast()));
        // After the failure the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ MediaStore for the test

    static final class Row {
        /**
         * A copy of the values passed to insert, later merged with update's values.
         */
        final ContentValues values;
        /**
         * The temp file that openFile hands out for this row.
         */
        final File file;

        Row(ContentValues values, File file) {
            this.values = values;
            this.file = file;
        }
    }

    /** The OS's media provider as far as export uses it: rows by id with a file each. */
    public static final class MediaStoreStandIn extends ContentProvider {
        /**
         * Insertion order is kept, so iterator().next() gives the earliest row.
         */
        static final Map<Long, Row> rows = new LinkedHashMap<>();
        /** Thrown by insert when set, as the provider does when it cannot add a row. */
        static RuntimeException refusal;
        /**
         * Not reset in setUp, so ids keep growing across tests; tests compare ids only within one
         * test.
         */
        private static long nextId = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Thrown before an id is taken, so a refused insert leaves no row.
            if (refusal != null) throw refusal;
            long id = nextId++;
            try {
                // Each row gets its own temp file, deleted when the JVM exits; if it cannot be
                // created, insert returns null and adds no row.
                File file = File.createTempFile("media", null);
                file.deleteOnExit();
                // The values are copied so later changes to the caller's ContentValues do not
                // alter the row.
                rows.put(id, new Row(new ContentValues(values), file));
            } catch (IOException e) {
                return null;
            }
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Handles only selections of the form "column=...": the text before the first '=' is
            // the column, and rows whose value equals selectionArgs[0] match; e.g. "title=?" with
            // {"export"} finds the row titled export. A null selection, no '=' or no args throws.
            String column = selection.substring(0, selection.indexOf('='));
            for (Map.Entry<Long, Row> entry : rows.entrySet()) {
                if (selectionArgs[0].equals(entry.getValue().values.getAsString(column))) {
                    cursor.addRow(new Object[]{entry.getKey()});
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // The row id comes from the uri; new values are merged into the row, and 0 is returned
            // for an unknown id.
            Row row = rows.get(ContentUris.parseId(uri));
            if (row == null) return 0;
            row.values.putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Removes the row with the uri's id, returning 1 if it existed and 0 otherwise.
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's temp file in the requested mode; an unknown id gives
            // FileNotFoundException.
            Row row = rows.get(ContentUris.parseId(uri));
            if (row == null) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }
    }
}
