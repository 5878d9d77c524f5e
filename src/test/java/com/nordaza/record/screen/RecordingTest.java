package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.firstText;
import static com.nordaza.record.screen.TestSupport.idle;
import static com.nordaza.record.screen.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.entity.RecordStatus;
import com.nordaza.record.screen.mvp.ui.activity.MainActivity;
import com.nordaza.record.screen.services.FloatingControlService;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.ShortcutActionActivity;
import com.nordaza.record.screen.widgets.floatmenu.menu.FloatMenu;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Recording jobs (4 to 8 and 13): the record tab, the floating ball, MainActivity's actions, the
 * launcher shortcut and the recorder service they drive. The system's side (binding, service
 * intents, the capture consent, the frames) is played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingTest.AudioParameters.class, RecordingTest.FramePixels.class, RecordingTest.DeviceRecorder.class})
public class RecordingTest {

    // Started once for the whole class and stopped after it; each test points Retrofit's global
    // domain at its base URL.
    private static StandInServer server;
    private Application app;
    // The one recorder instance the tests inspect: its onBind binder is what MainActivity binds
    // to, and deliverServiceIntents calls its onStartCommand directly, so activity and test see
    // the same object.
    private ScreenRecorderService service;
    // The floating-ball service, handled the same way; its binder is registered again on each
    // deliverServiceIntents call.
    private FloatingControlService floating;
    // Incremented before every onStartCommand call, so ids start at 1 in each test (JUnit builds a
    // new instance per test) and never repeat.
    private int startId;
    // Actions of the two refresh broadcasts, in arrival order; the tests only check whether an
    // action is present.
    private final List<String> localBroadcasts = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // SPUtils keeps its preferences object across tests
        SPUtils.getInstance().clear();
        // Mounted by default; recordingWhoseFileCannotBeOpenedFailsWithAToast unmounts it after
        // this runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only created, never started through Robolectric; start intents reach it through
        // deliverServiceIntents.
        service = Robolectric.buildService(ScreenRecorderService.class).create().get();
        floating = Robolectric.buildService(FloatingControlService.class).create().get();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcasts.add(intent.getAction());
            }
        };
        // Only the video and image refresh actions are recorded; other local broadcasts are
        // ignored.
        IntentFilter filter = new IntentFilter("ACTION_REFRESH_VIDEO");
        filter.addAction("ACTION_REFRESH_IMAGE");
        // LocalBroadcastManager delivers on the main looper, so a broadcast shows up in the list
        // only after idle or waitFor lets the looper run.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void recordTabStartsARecordingSizedFromTheSettingsAndShowsTheTime() {
        // Granted before opening the app so the start tap goes straight to the capture dialog
        // instead of a permission request.
        grantStorage();
        // Both settings are stored as strings; the assertions below expect 24 fps and 8 × 1024 ×
        // 1024 = 8,388,608 bits per second, so the bitrate value is scaled by 1024 × 1024.
        SPUtils.getInstance().put(app.getString(R.string.sp_video_fps), "24");
        SPUtils.getInstance().put(app.getString(R.string.sp_video_bitrate), "8");
        MainActivity activity = openApp();
        // Read after openApp, so it holds whatever resolution the app stored; it must become the
        // video width, and the height must come out larger.
        int width = Integer.parseInt(SPUtils.getInstance().getString(app.getString(R.string.sp_video_resolution)));

        tap(activity, R.id.buttonChange);
        consentFromDialog(activity);
        // Consent only queues the service's start intent; the recorder is configured when this
        // hands it to the service.
        deliverServiceIntents();

        assertEquals(RecordStatus.Recording, service.getRecordStatus());
        ShadowMediaRecorder recorder = recorder();
        // The output folder sits under the app's own Movies directory.
        File videos = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "xiaoluping/videos");
        assertEquals(videos, new File(recorder.getOutputPath()).getParentFile());
        assertTrue(recorder.getOutputPath().endsWith(".mp4"));
        assertEquals(width, recorder.getVideoWidth());
        assertTrue(recorder.getVideoHeight() > width);
        assertEquals(24, recorder.getVideoFrameRate());
        assertEquals(8 * 1024 * 1024, recorder.getVideoEncodingBitRate());
        assertEquals(MediaRecorder.VideoEncoder.H264, recorder.getVideoEncoder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(app.getString(R.string.toast_recording_started), toastText());
        // The ongoing notification keeps the service in the foreground, with pause and stop
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Index 0 is pause (resume while paused) and index 1 is stop, which
        // stopFromTheNotificationAfterARecorderErrorKeepsTheVideo fires.
        assertEquals(2, notification.actions.length);
        assertEquals(app.getString(R.string.action_pause), notification.actions[0].title.toString());

        TextView time = activity.findViewById(R.id.textCountdown);
        // The countdown updates over time, so this polls until the text is two digits, a colon and
        // two digits, with 10000 as the limit.
        waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d"), 10000);
        // While recording the tab shows stop and hides start; stop reverses this.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonStop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonChange).getVisibility());
    }

    @Test
    public void mainActivityStartActionAsksForConsentAndRecords() {
        grantStorage();
        // The controller is kept so the action intent can reach the already running activity
        // through newIntent.
        ActivityController<MainActivity> controller = openApp(Robolectric.buildActivity(MainActivity.class));
        controller.newIntent(new Intent(app, MainActivity.class).setAction("com.nordaza.record.screen.activity.start"));
        idle();

        consentFromDialog(controller.get());
        deliverServiceIntents();

        assertEquals(RecordStatus.Recording, service.getRecordStatus());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
    }

    @Test
    public void launcherShortcutRecordsWithoutTheAppOpen() {
        grantStorage();
        // The shortcut action comes from a string resource; this activity asks for consent itself
        // without the capture dialog, hence answerConsent instead of consentFromDialog.
        Intent shortcut = new Intent(app, ShortcutActionActivity.class).setAction(app.getString(R.string.shortcut_action_record));
        ShortcutActionActivity activity = Robolectric.buildActivity(ShortcutActionActivity.class, shortcut).setup().get();

        answerConsent(activity);
        deliverServiceIntents();

        // The shortcut activity finishes once it has passed the consent on.
        assertTrue(activity.isFinishing());
        assertEquals(RecordStatus.Recording, service.getRecordStatus());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
    }

    @Test
    public void floatBallMenuStartsPausesResumesAndStopsTheRecording() {
        grantStorage();
        // With overlay permission the float switch starts the floating service instead of opening
        // the system page.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = openApp();
        tap(activity, R.id.float_switch_view);
        deliverServiceIntents();

        tapMenu(R.id.ib_start);
        // No consent yet: the service hands the request back to the record tab, which asks for it
        consentFromDialog(activity);
        deliverServiceIntents();
        assertEquals(RecordStatus.Recording, service.getRecordStatus());

        // The same FloatMenu view is returned each time, so its button visibility can be checked
        // after each later tap.
        FloatMenu menu = tapMenu(R.id.ib_pause);
        assertEquals(RecordStatus.Pause, service.getRecordStatus());
        assertEquals(app.getString(R.string.toast_recording_paused), toastText());
        assertEquals(app.getString(R.string.action_resume),
                shadowOf(service).getLastForegroundNotification().actions[0].title.toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ib_resume).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ib_pause).getVisibility());

        tapMenu(R.id.ib_resume);
        // Resume is its own status, distinct from Recording.
        assertEquals(RecordStatus.Resume, service.getRecordStatus());
        assertEquals(app.getString(R.string.toast_recording_resumed), toastText());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ib_pause).getVisibility());

        tapMenu(R.id.ib_stop);
        // Stop from the ball releases the recorder and sends the video refresh.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder().getState());
        assertTrue(localBroadcasts.contains("ACTION_REFRESH_VIDEO"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ib_start).getVisibility());
    }

    @Test
    public void stopFromTheRecordTabSavesScansAndRefreshesTheVideoList() throws Exception {
        grantStorage();
        MainActivity activity = openApp();
        // The returned path already holds bytes, so the stop keeps the file rather than treating
        // it as empty.
        String path = recordFromTheTab(activity);

        tap(activity, R.id.buttonStop);
        deliverServiceIntents();

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder().getState());
        assertTrue(new File(path).exists());
        // The stopped file is handed to the media scanner by its exact path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertTrue(localBroadcasts.contains("ACTION_REFRESH_VIDEO"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonChange).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonStop).getVisibility());
    }

    @Test
    public void floatBallScreenshotWritesAPngAndRefreshesTheImageList() {
        grantStorage();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = openApp();
        tap(activity, R.id.float_switch_view);
        deliverServiceIntents();

        tapMenu(R.id.ib_screenshot);
        consentFromDialog(activity);
        deliverServiceIntents();
        // drawFrame reads the service's imageReader field, so it can only run after the screenshot
        // intent has been handled above.
        drawFrame();

        File images = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "xiaoluping/images");
        // The PNG is written asynchronously; waiting for the image refresh broadcast before
        // listing the folder avoids reading it too early.
        waitFor(() -> localBroadcasts.contains("ACTION_REFRESH_IMAGE"), 10000);
        File[] pngs = images.listFiles();
        assertEquals(1, pngs.length);
        // The extension is upper case, so the check is case-sensitive on purpose.
        assertTrue(pngs[0].getName().endsWith(".PNG"));
        assertTrue(pngs[0].length() > 0);
        // The saved toast may come after the broadcast, so it is polled as well.
        waitFor(() -> app.getString(R.string.toast_screenshot_saved).equals(toastText()), 10000);
    }

    @Test
    public void mainActivityScreenshotActionAsksForConsentAndCaptures() {
        grantStorage();
        ActivityController<MainActivity> controller = openApp(Robolectric.buildActivity(MainActivity.class));
        controller.newIntent(new Intent(app, MainActivity.class).setAction("com.nordaza.record.screen.activity.screenshot"));
        idle();

        consentFromDialog(controller.get());
        deliverServiceIntents();
        drawFrame();

        waitFor(() -> localBroadcasts.contains("ACTION_REFRESH_IMAGE"), 10000);
        // Exactly one file proves a single frame produced a single screenshot.
        assertEquals(1, new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "xiaoluping/images").list().length);
    }

    @Test
    public void recordTabShowsAndHidesTheFloatBall() {
        MainActivity activity = openApp();
        // Without the overlay permission the switch only opens the system page
        ShadowSettings.setCanDrawOverlays(false);
        tap(activity, R.id.float_switch_view);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(SPUtils.getInstance().getBoolean(app.getString(R.string.key_float_window), false));

        ShadowSettings.setCanDrawOverlays(true);
        tap(activity, R.id.float_switch_view);
        deliverServiceIntents();
        assertTrue(SPUtils.getInstance().getBoolean(app.getString(R.string.key_float_window), false));
        // One overlay means the ball alone; its menu is only added when the ball is tapped.
        assertEquals(1, overlays().size());

        // A second tap with the switch on turns the ball off and clears the saved flag.
        tap(activity, R.id.float_switch_view);
        deliverServiceIntents();
        assertFalse(SPUtils.getInstance().getBoolean(app.getString(R.string.key_float_window), false));
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void notificationPromptShowsOnTheFirstTapThenEveryEleventh() {
        grantStorage();
        // With notifications disabled the start tap prompts for them before asking for capture
        // consent.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = openApp();
        // Cleared so getLatestAlertDialog returns the dialog raised by this tap and not one from
        // opening the app.
        ShadowAlertDialog.reset();

        tap(activity, R.id.buttonChange);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.notification_dialog_message), shadowOf(prompt).getMessage().toString());
        // The positive button opens this package's app-details settings page.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Taps 2 to 11 go on to the capture consent; tap 12 prompts again
        for (int i = 2; i <= 11; i++) {
            ShadowAlertDialog.reset();
            tap(activity, R.id.buttonChange);
            assertEquals(app.getString(R.string.capture_dialog_message),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // Tap 1 prompted and taps 2 to 11 (ten taps) did not, so tap 12 is the next one to prompt.
        tap(activity, R.id.buttonChange);
        assertEquals(app.getString(R.string.notification_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ------------------------------------------------------------------ checks

    @Test
    public void startWhileASessionIsActiveIsRefused() {
        grantStorage();
        MainActivity activity = openApp();
        tap(activity, R.id.buttonChange);
        consentFromDialog(activity);
        deliverServiceIntents();
        // The first session's file; it must still be the current output after the refused start.
        String path = recorder().getOutputPath();

        // The ball's start reaches the service, which refuses while the session runs
        ShadowSettings.setCanDrawOverlays(true);
        tap(activity, R.id.float_switch_view);
        deliverServiceIntents();
        tapMenu(R.id.ib_start);
        assertEquals(app.getString(R.string.toast_already_recording), toastText());
        // recorder() re-reads the service's field, so an unchanged path shows no new recorder was
        // configured.
        assertEquals(path, recorder().getOutputPath());
    }

    @Test
    public void stopFromTheNotificationAfterARecorderErrorKeepsTheVideo() throws Exception {
        grantStorage();
        String path = recordFromTheTab(openApp());
        // The recorder fails and its listener stops it; the notification still offers stop
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The error listener is called directly with the service's own MediaRecorder as source,
        // unknown error and extra 0.
        recorder().getErrorListener().onError(ReflectionHelpers.getField(service, "mediaRecorder"), MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);

        // actions[1] is stop; sending its pending intent queues a service intent that
        // deliverServiceIntents then hands over.
        notification.actions[1].actionIntent.send();
        deliverServiceIntents();

        // DeviceRecorder throws on stop after release, so the file surviving shows this stop path
        // copes with the already stopped recorder.
        assertTrue(new File(path).exists());
    }

    @Test
    public void recordingWhoseFileCannotBeOpenedFailsWithAToast() {
        grantStorage();
        // Storage unmounted: the videos folder is never made, so the recorder can't open its file
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity activity = openApp();
        tap(activity, R.id.buttonChange);
        consentFromDialog(activity);
        deliverServiceIntents();

        // The failed prepare leaves the session unstarted rather than stuck in Recording.
        assertEquals(RecordStatus.UnStart, service.getRecordStatus());
        assertEquals(app.getString(R.string.toast_recorder_error), toastText());
    }

    @Test
    public void aSecondStartOfTheFloatingServiceShowsOneBall() {
        ShadowSettings.setCanDrawOverlays(true);
        // Both starts bypass deliverServiceIntents and call onStartCommand back to back; only one
        // ball may result.
        floating.onStartCommand(new Intent(app, FloatingControlService.class), 0, ++startId);
        floating.onStartCommand(new Intent(app, FloatingControlService.class), 0, ++startId);
        assertEquals(1, overlays().size());
    }

    @Test
    public void stopWithoutASessionOnlyResetsTheButtons() {
        MainActivity activity = openApp();
        // Drains the bind intents queued by opening the app, so the null check below sees only
        // what the stop tap started.
        deliverServiceIntents();
        // Forces the recording layout without any session, so the stop tap meets a service that is
        // not recording.
        activity.findViewById(R.id.buttonStop).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.buttonChange).setVisibility(View.GONE);

        tap(activity, R.id.buttonStop);

        assertEquals(app.getString(R.string.toast_not_recording), toastText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonChange).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonStop).getVisibility());
        // No service intent means the stop was handled in the activity alone.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void storagePermissionDeniedIsAskedForAgain() {
        MainActivity activity = openApp();
        // Without grantStorage the start tap requests storage permissions first.
        tap(activity, R.id.buttonChange);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(first.requestedPermissions).contains(Manifest.permission.READ_MEDIA_VIDEO));
        // Three results of -1 (PERMISSION_DENIED), one for each requested permission.
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[]{-1, -1, -1});
        idle();

        // Denied for good: the app-settings dialog is shown
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        tap(activity, R.id.buttonChange);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        // Compared by reference: a new request object proves the permissions were asked for again
        // rather than the old request being read.
        assertTrue(second != first);
        assertArrayEquals(first.requestedPermissions, second.requestedPermissions);
        // and no capture consent was asked for
        ShadowActivity.IntentForResult started;
        // Drains every activity started for a result; none may be the system's media projection
        // consent screen.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertFalse(String.valueOf(started.intent.getComponent()).contains("mediaprojection"));
        }
    }

    // ------------------------------------------------------------------ the system's side

    private void grantStorage() {
        // The three media permissions the app requests before recording.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Opens the app with the recorder bound to the record tab, as bindService would. */
    private MainActivity openApp() {
        return openApp(Robolectric.buildActivity(MainActivity.class)).get();
    }

    private ActivityController<MainActivity> openApp(ActivityController<MainActivity> controller) {
        // Registered before setup because the activity binds during its lifecycle; every bind then
        // gets this same service object.
        bindable(ScreenRecorderService.class, service.onBind(new Intent(app, ScreenRecorderService.class)));
        // setup runs the activity through create, start and resume.
        controller.setup();
        idle();
        return controller;
    }

    private void bindable(Class<?> serviceClass, IBinder binder) {
        // Ties an intent for this service class to its component and the given binder, so
        // bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, serviceClass),
                new ComponentName(app, serviceClass), binder);
    }

    /**
     * Hands each service intent the app started to its service, as the system does; the floating
     * service runs once started, and is unbound when its client lets it go. Robolectric lists bound
     * intents among the started ones: the record tab's bind (no action), and the floating
     * service's bind right after its start (the same intent).
     */
    private void deliverServiceIntents() {
        // Registered on every call so the floating service can be bound whenever it has just been
        // started.
        bindable(FloatingControlService.class, floating.onBind(new Intent(app, FloatingControlService.class)));
        Intent intent;
        Intent previous = null;
        // Intents queued while handling earlier ones (during idle) are picked up by the same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            // A recorder intent without an action is the record tab's bind and is skipped.
            if (ScreenRecorderService.class.getName().equals(name) && intent.getAction() != null) {
                service.onStartCommand(intent, 0, ++startId);
            } else if (FloatingControlService.class.getName().equals(name) && intent != previous) {
                floating.onStartCommand(intent, 0, ++startId);
                // Lists the floating service as running in ActivityManager, replacing any earlier
                // list, so code that checks running services finds it.
                ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
                running.service = intent.getComponent();
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                        .setServices(java.util.Collections.singletonList(running));
            }
            // remove returns true only once per unbind of the recorder's floatingConnection, so
            // onUnbind runs once for each release.
            if (shadowOf(app).getUnboundServiceConnections().remove(ReflectionHelpers.getField(service, "floatingConnection"))) {
                floating.onUnbind(new Intent(app, FloatingControlService.class));
            }
            previous = intent;
            // Runs the work each intent posts before the next one is taken.
            idle();
        }
    }

    /** Starts a recording from the record tab; its path. */
    private String recordFromTheTab(MainActivity activity) throws IOException {
        tap(activity, R.id.buttonChange);
        consentFromDialog(activity);
        deliverServiceIntents();
        String path = recorder().getOutputPath();
        // The encoder writes what it records (the list the stop refreshes deletes empty files)
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        return path;
    }

    /** Taps OK on the capture dialog on screen, then answers the consent screen it opens. */
    private void consentFromDialog(Activity activity) {
        // Asserts the message first, so a notification prompt on screen fails here instead of
        // being accepted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.capture_dialog_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answerConsent(activity);
    }

    /** The user allows the capture: the result carries the projection token. */
    private void answerConsent(Activity activity) {
        // Takes and consumes the latest started-for-result request, so a later call sees the next
        // one.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Bundle extras = new Bundle();
        // The consent result carries the FakeProjection binder under the projection extra key.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new FakeProjection());
        // The result goes back to the activity that asked, with RESULT_OK, as if the user allowed
        // capture.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtras(extras));
        idle();
    }

    /** The screen mirrored into the screenshot reader delivers a frame. */
    private void drawFrame() {
        // Read from the service's private field by name.
        ImageReader reader = ReflectionHelpers.getField(service, "imageReader");
        Surface surface = reader.getSurface();
        // lockCanvas(null) locks the whole surface; posting it makes the reader deliver one image,
        // whose pixels FramePixels supplies.
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.RED);
        surface.unlockCanvasAndPost(canvas);
    }

    private ShadowMediaRecorder recorder() {
        // Read afresh on each call, so it follows any new MediaRecorder the service creates.
        MediaRecorder recorder = ReflectionHelpers.getField(service, "mediaRecorder");
        return Shadow.extract(recorder);
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        // Views the window manager has added, oldest first; the ball comes before its menu.
        for (View view : windows.getViews()) {
            // the ball and its menu; the app's toasts may be overlays too
            if (view instanceof ImageView || view instanceof FloatMenu) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private FloatMenu menu() {
        for (View view : overlays()) {
            // The first FloatMenu, or null when the menu is not shown.
            if (view instanceof FloatMenu) return (FloatMenu) view;
        }
        return null;
    }

    /** Taps the ball, then the menu button. */
    private FloatMenu tapMenu(int buttonId) {
        // Only the ball may be on screen before the tap, so index 0 is the ball.
        assertEquals(1, overlays().size());
        overlays().get(0).performClick();
        idle();
        FloatMenu menu = menu();
        assertNotNull(menu);
        menu.findViewById(buttonId).performClick();
        idle();
        // Menu buttons start service intents, which are delivered before the caller checks the
        // result.
        deliverServiceIntents();
        return menu;
    }

    private static void tap(Activity activity, int id) {
        // idle runs whatever the click posted before the caller asserts.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The text of the last toast; the app's toasts carry it in their own view, which goes into a
     * window of its own when the app may draw over other apps.
     */
    private String toastText() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // Scans from the newest window back, so the most recent toast window wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            // Windows whose view comes from the utilcode library are the app's toasts; the first
            // text inside is returned.
            if (views.get(i).getClass().getName().startsWith("com.blankj")) return firstText(views.get(i));
        }
        // Falls back to Robolectric's toast record: null when no toast was shown, else its text,
        // else the first text in its custom view.
        if (ShadowToast.getLatestToast() == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return firstText(ShadowToast.getLatestToast().getView());
    }

    /** Android takes one "key=value" without the closing ';' that Robolectric's shadow insists on. */
    @Implements(AudioManager.class)
    public static class AudioParameters extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setParameters(String keyValuePairs) {
            // Appends ';' only when missing: "a=b" becomes "a=b;", while "a=b;" passes unchanged.
            super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
        }
    }

    /** MediaRecorder as on a device: prepare opens the output file, and a released recorder can't stop. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            try {
                // Opening with "rw" creates the file when its folder exists and fails with an
                // IOException when it does not, as with unmounted storage.
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                // Rethrown as the original IOException, which a caller of prepare expects.
                throw RecordingTest.<RuntimeException>sneaky(e); // MediaRecorder.prepare throws IOException
            }
            // The shadow's own state change happens only once the file has opened.
            super.prepare();
        }

        @Implementation
        @Override
        protected void stop() {
            // A released recorder throws here, while the parent shadow would not.
            if (getState() == STATE_RELEASED) throw new IllegalStateException();
            super.stop();
        }
    }

    // Generic erasure makes the cast a no-op, so the checked exception is thrown unchanged without
    // a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }

    /** The pixels of a frame drawn into an ImageReader: one red RGBA plane without row padding. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class FramePixels extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * The real Image this shadow backs; it is the outer instance the plane constructor needs.
         */
        @RealObject
        Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws ReflectiveOperationException {
            int width = getWidth();
            // Four bytes per pixel: a 1080 × 1920 frame gives 1080 × 1920 × 4 = 8,294,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * getHeight() * 4);
            // Writes the same int for every pixel; putInt uses the buffer's default big-endian
            // order, so the bytes land in the order written.
            while (buffer.hasRemaining()) {
                buffer.putInt(0xFF0000FF);
            }
            // Rewound so the reader starts at the first pixel.
            buffer.rewind();
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            // The inner plane class takes its outer SurfaceImage first, then row stride, pixel
            // stride and the buffer.
            Constructor<?> plane = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object planes = Array.newInstance(planeClass, 1);
            // Row stride is width × 4 with no padding and pixel stride is 4; the array holds this
            // one plane only.
            Array.set(planes, 0, plane.newInstance(image, width * 4, 4, buffer));
            return planes;
        }
    }

    /** The projection token the system puts in the consent result. */
    static class FakeProjection extends IMediaProjection.Stub {
        /**
         * Callback methods are empty; only video can be projected and the token always reports
         * itself valid.
         */
        @Override public void start(IMediaProjectionCallback callback) { }
        @Override public void stop() { }
        @Override public boolean canProjectAudio() { return false; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        /**
         * Flags are returned unchanged, so the virtual display keeps what the app asked for.
         */
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }
}
