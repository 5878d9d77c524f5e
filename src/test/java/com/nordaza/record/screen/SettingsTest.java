/*
 * Robolectric tests that drive the settings screens and the record tab as a user would, by
 * clicking rows, picking dialog items and releasing seek bars, then read back the value kept in
 * the SPUtils default store under the key the recorder side reads. Each test starts from an empty
 * store with external storage reported as mounted, so no value carries over from another test. The
 * helpers share the application field: stored turns a string resource id into the key, click opens
 * a row's dialog and returns it, and pickItem and release finish the gesture. logOn fakes a
 * session, and recordTab attaches RecordFragment only after the recorder service's binder has been
 * registered.
 */
package com.nordaza.record.screen;

import static com.nordaza.record.screen.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.language.MultiLanguages;
import com.nordaza.record.screen.app.SessionManager;
import com.nordaza.record.screen.b.StoragePaths;
import com.nordaza.record.screen.mvp.model.entity.UserInfo;
import com.nordaza.record.screen.mvp.ui.activity.AudioConfigActivity;
import com.nordaza.record.screen.mvp.ui.activity.SettingsActivity;
import com.nordaza.record.screen.mvp.ui.activity.VideoConfigActivity;
import com.nordaza.record.screen.services.ScreenRecorderService;
import com.nordaza.record.screen.ui.fragment.RecordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/**
 * Recording and app settings (jobs 9-12, 21-24): each value is set on its screen and read back
 * under the key the recorder service / floating ball read (the numeric ids they use).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class SettingsTest {

    // the string ids ScreenRecorderService / FloatingControlService / RecordFragment read
    private static final int SERVICE_RESOLUTION = 2131820851;
    /**
     * Each of these ids is turned into a key by app.getString in stored, so an assertion only
     * matches what the recorder reads if the id resolves to the same string resource the service
     * uses.
     */
    private static final int SERVICE_ORIENTATION = 2131820760;
    private static final int SERVICE_FPS = 2131820674;
    private static final int SERVICE_BITRATE = 2131820619;
    private static final int SERVICE_AUDIO = 2131820616;
    private static final int BALL_SIZE = 2131820800;

    /**
     * Set in setUp before every test and used by stored, recordTab and the key lookups.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // clear(true) commits synchronously, so the wipe is finished before the next activity
        // reads preferences; without it a value written by an earlier test could satisfy an
        // assertion here.
        SPUtils.getInstance().clear(true);
        // Code that checks the external storage state sees it as mounted, which the folder chooser
        // and cache tests depend on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Tests pass null as the default, so a key that was never written fails against the expected
     * string instead of matching a fallback.
     */
    private String stored(int keyId, String def) {
        return SPUtils.getInstance().getString(app.getString(keyId), def);
    }

    /**
     * idle runs the work the click posted to the main looper, so the dialog is showing before the
     * latest alert dialog is fetched; callers take it to be the one this click opened.
     */
    private static AlertDialog click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * After the item click, idle lets any follow-up work such as saving or opening another dialog
     * run before the caller asserts.
     */
    private static void pickItem(AlertDialog menu, int index) {
        shadowOf(menu).clickOnItem(index);
        idle();
    }

    /**
     * setProgress does not call onStopTrackingTouch, so the listener's stop callback is invoked
     * directly to act like a finger lifting off the bar.
     */
    private static void release(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    /**
     * The member flag decides whether paid choices are accepted; the token is saved before the
     * user info.
     */
    private static void logOn(boolean member) {
        UserInfo user = new UserInfo();
        user.setMember(member);
        SessionManager.getInstance().saveToken("token-1");
        SessionManager.getInstance().saveUserInfo(user);
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, and
     * findViewHolderForAdapterPosition would return null; the exact 1080 by 200 size gives the
     * strip room to bind the item.
     */
    private static View qualityItem(RecyclerView strip, int position) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container);
    }

    private RecordFragment recordTab(AppCompatActivity host) {
        // the record tab binds the recorder service; hand it the service's own binder
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class).create().get();
        // Registered before the fragment is added, because Robolectric only hands a binder to
        // bindService when it was registered beforehand.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ScreenRecorderService.class), service.onBind(new Intent()));
        RecordFragment fragment = RecordFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists when the fragment is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void job9_resolutionFromQualityStripAndVideoConfigReachesTheRecorder() {
        logOn(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment tab = recordTab(host);
        // Position 1 is the second of 480, 720 and 1080, so a member's click stores "720".
        qualityItem(tab.getView().findViewById(R.id.quality_list_v), 1).performClick(); // 480, 720, 1080
        assertEquals("720", stored(SERVICE_RESOLUTION, null));

        VideoConfigActivity config = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        // Item 2 of the resolution menu is 1080 and replaces the 720 stored from the strip.
        pickItem(click(config, R.id.ly_resolution), 2);
        assertEquals("1080", stored(SERVICE_RESOLUTION, null));

        // logging out puts the resolution the recorder reads back to the free one
        SessionManager.getInstance().clearSession();
        assertEquals("480", stored(SERVICE_RESOLUTION, null));
    }

    @Test
    public void nonMemberPicking720IsRefusedAndStoredValueUnchanged() {
        logOn(false);
        // Presetting 480 lets the test show that a refused pick leaves the old value in place
        // rather than merely absent.
        SPUtils.getInstance().put(app.getString(SERVICE_RESOLUTION), "480");
        VideoConfigActivity config = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        AlertDialog menu = click(config, R.id.ly_resolution);
        pickItem(menu, 1);
        // The refused pick opens a second alert dialog, which is now the latest, and its title is
        // checked.
        assertEquals("开通会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("480", stored(SERVICE_RESOLUTION, null));
    }

    @Test
    public void job10_orientationFromVideoConfigAndLongPressOnRecordButton() {
        VideoConfigActivity config = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        // Item 1 stores "landscape" and the row label shows "Landscape".
        pickItem(click(config, R.id.ly_orientation), 1);
        assertEquals("landscape", stored(SERVICE_ORIENTATION, null));
        assertEquals("Landscape", ((TextView) config.findViewById(R.id.tv_orientation)).getText().toString());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The long press toggles away from the landscape value just stored, so "portrait" proves
        // the record tab writes the same key.
        recordTab(host).getView().findViewById(R.id.buttonChange).performLongClick();
        assertEquals("portrait", stored(SERVICE_ORIENTATION, null));
    }

    @Test
    public void job11_frameRateAndBitrateFromVideoConfig() {
        VideoConfigActivity config = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        // A release at 50 is stored as the string "50".
        release(click(config, R.id.ly_fps).findViewById(R.id.sb_fps), 50);
        assertEquals("50", stored(SERVICE_FPS, null));
        release(click(config, R.id.ly_bitrate).findViewById(R.id.sb_bitrate), 8);
        assertEquals("8", stored(SERVICE_BITRATE, null));
    }

    @Test
    public void frameRateReleasedBelow24SnapsTo24() {
        VideoConfigActivity config = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        SeekBar fps = click(config, R.id.ly_fps).findViewById(R.id.sb_fps);
        // 10 is below the lowest allowed rate, so the release moves the bar itself to 24 and
        // stores "24".
        release(fps, 10);
        assertEquals(24, fps.getProgress());
        assertEquals("24", stored(SERVICE_FPS, null));
    }

    @Test
    public void job12_audioSwitchesAndAudioParameters() {
        // RECORD_AUDIO is granted before the screen opens, so the switch runs with the permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.audio_switch).performClick();
        assertEquals("1", stored(SERVICE_AUDIO, null));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        recordTab(host).getView().findViewById(R.id.mic_switch_view).performClick();
        // The mic switch on the record tab writes the same key as the settings switch, turning "1"
        // back into "0".
        assertEquals("0", stored(SERVICE_AUDIO, null));

        AudioConfigActivity audio = Robolectric.buildActivity(AudioConfigActivity.class).setup().get();
        audio.findViewById(R.id.toggle_button_16000).performClick();
        audio.findViewById(R.id.toggle_button_bitrate_128k).performClick();
        audio.findViewById(R.id.toggle_button_stereo).performClick();
        // idle lets work posted by the three toggles finish; these audio values live under plain
        // string keys as ints.
        idle();
        assertEquals(16000, SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_SIMPLE_RATE"));
        assertEquals(128000, SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_BITRATE"));
        assertEquals(2, SPUtils.getInstance().getInt("KEY_AUDIO_CONFIG_CHANNEL"));
    }

    @Test
    public void job21_languageIsSavedAndTheAppRestarts() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Item 3 of the language menu sets English, and the activity finishes so the app can
        // restart in the new language.
        pickItem(click(settings, R.id.tv_language), 3);
        assertEquals(Locale.ENGLISH, MultiLanguages.getAppLanguage(app));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void job22_imageFolderUnderTheRootIsSaved() {
        // mkdirs must report a new folder so the chooser has a "Shots" entry to list.
        assertTrue(new File(StoragePaths.getPicturesDirectory(), "Shots").mkdirs());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlertDialog chooser = click(settings, R.id.path_image_storage);
        // The list is child 1 of the chooser's view; folder entries end in a slash, so the loop
        // clicks the item equal to "Shots/".
        ListView list = (ListView) ((ViewGroup) shadowOf(chooser).getView()).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Shots/".equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The path is saved relative to the external root, while the label shows the full path
        // from getExternalImagePath.
        assertEquals("Pictures/Shots", SPUtils.getInstance().getString("KEY_EXTERNAL_IMAGE_STORAGE_PATH"));
        assertEquals(StoragePaths.getExternalImagePath(),
                ((TextView) settings.findViewById(R.id.tv_image_path_value)).getText().toString());
    }

    @Test
    public void folderOutsideTheRootIsRefusedWithItsToast() {
        assertTrue(new File(StoragePaths.getMoviesDirectory()).mkdirs());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlertDialog chooser = click(settings, R.id.path_video_storage);
        ((ListView) ((ViewGroup) shadowOf(chooser).getView()).getChildAt(1)).performItemClick(null, 0, 0); // ".."
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(SPUtils.getInstance().contains("KEY_EXTERNAL_VIDEO_STORAGE_PATH"));
        assertEquals("视频只能存放于" + StoragePaths.getMoviesDirectory() + File.separator + "目录及其子目录下",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void job23_floatingBallSizeIsWhatTheBallReads() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A release at 30 stores "50", so the saved size is not the raw progress.
        release(click(settings, R.id.tv_bubble_size).findViewById(R.id.seek_bar), 30);
        assertEquals("50", stored(BALL_SIZE, null));
    }

    @Test
    public void job24_clearCacheDeletesRecordingsAndScreenshots() throws Exception {
        // Both files sit in the app's own external Movies and Pictures folders, which clear cache
        // is expected to empty.
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "a.mp4");
        File image = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "a.png");
        assertTrue(video.createNewFile() && image.createNewFile());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.clear_storage).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion may finish later than the click, so this polls up to 50 times at 100 ms,
        // about 5 seconds, idling the main looper each round and stopping once both files are
        // gone.
        for (int i = 0; i < 50 && (video.exists() || image.exists()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(video.exists());
        assertFalse(image.exists());
    }
}
