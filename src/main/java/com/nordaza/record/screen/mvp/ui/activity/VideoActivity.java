/*
 * Full-screen player for one video whose address and title come from intent extras; the page
 * finishes at once when the address is empty. initData sets window flags and attaches a receiver
 * group, an event handler and this activity as listener to the player. The data source is attached
 * and started only on the first onResume that reaches startPlayback, guarded by dataSourceStarted.
 * The handler reacts to control codes by changing the requested orientation, recording a user
 * pause, finishing or stopping, and onConfigurationChanged mirrors the resulting orientation into
 * isLandscape and the receiver group.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.widget.player.check.FeatureChecker;
import com.nordaza.record.screen.widget.player.receiver.PlayerReceiverFactory;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class VideoActivity extends BaseActivity
        implements OnPlayerEventListener, OnTimerUpdateListener {

    @BindView(R.id.video_player)
    BaseVideoView videoPlayer;

    private ReceiverGroup receiverGroup;
    /**
     * Written only in onConfigurationChanged. The back key and the handler read it to decide
     * whether to return to portrait before leaving the page.
     */
    private boolean isLandscape;
    /**
     * Set by a pause request and never cleared in this class, so once the user pauses, later
     * onResume calls leave the video paused.
     */
    private boolean userPaused;
    /**
     * Makes startPlayback attach the data source at most once for each activity instance.
     */
    private boolean dataSourceStarted;
    private String videoUrl;
    private String videoName;

    /**
     * Handles requests from the player controls. Each assist code first gets the default handling
     * in super, and then the switch adds this screen's own behavior. Codes not listed get only the
     * default handling.
     */
    private OnVideoViewEventHandler eventHandler = new OnVideoViewEventHandler() {
        @Override
        public void requestRetry(BaseVideoView videoView, Bundle data) {
            // The retry request reaches the default handling only when FeatureChecker.check passes for
            // this activity. Otherwise it is dropped.
            if (FeatureChecker.check(VideoActivity.this)) {
                super.requestRetry(videoView, data);
            }
        }

        @Override
        public void onAssistHandle(BaseVideoView videoView, int code, Bundle bundle) {
            super.onAssistHandle(videoView, code, bundle);
            switch (code) {
                // toggle between portrait and landscape
                case -104:
                    // Only the requested orientation changes here. isLandscape is updated later,
                    // when onConfigurationChanged reports the new orientation.
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                case InterEvent.CODE_REQUEST_PAUSE:
                    // Remembered so that onResume does not resume a video the user paused.
                    userPaused = true;
                    break;
                // leave landscape first, otherwise close the page
                case -100:
                    // Follows the same rule as onBackPressed, so the control's back action and the
                    // system back key behave alike.
                    if (!isLandscape) {
                        finish();
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case -111:
                    // Stops the player but leaves the activity open.
                    videoPlayer.stop();
                    break;
            }
        }
    };

    /**
     * Nothing is injected, so the activity relies only on fields set in initData and by view
     * binding.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both extras are read as strings. Only the URL is required; the name may be null and is
        // used only as the data source title.
        videoUrl = getIntent().getStringExtra("KEY_VIDEO_URL");
        videoName = getIntent().getStringExtra("KEY_VIDEO_NAME");
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort("videoUrl 为空，无法预览视频");
            // The return skips the window flags and the player setup once the page is finishing.
            finish();
            return;
        }
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the status bar for this activity, in addition to the keep-screen-on flag above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        receiverGroup = PlayerReceiverFactory.getInstance().createReceiverGroup(getApplicationContext());
        // Written into the group's shared values before the group is attached to the player.
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        videoPlayer.setReceiverGroup(receiverGroup);
        videoPlayer.setEventHandler(eventHandler);
        // Registers this activity as the player event listener, although onPlayerEvent has an
        // empty body.
        videoPlayer.setOnPlayerEventListener(this);
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key only requests portrait. A second press, after the
        // configuration change has cleared isLandscape, leaves the page.
        if (isLandscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag follows the orientation the configuration reports rather than the one
        // requested, and it is copied into the receiver group under "isLandscape" for the
        // controls.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        fillLayout(isLandscape);
        receiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class's teardown, and the null check covers a player
        // field that was never bound.
        if (videoPlayer != null) videoPlayer.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In STATE_PLAYBACK_COMPLETE, both onPause and onResume return early and leave the player untouched.
        if (videoPlayer.getState() == IPlayer.STATE_PLAYBACK_COMPLETE) return;

        // A player in a playback state is paused so that onResume can resume it. Otherwise it is
        // stopped, and onResume then replays it from 0.
        if (videoPlayer.isInPlaybackState()) {
            videoPlayer.pause();
        } else {
            videoPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer.getState() == IPlayer.STATE_PLAYBACK_COMPLETE) return;
        // A video the user paused is not resumed. A player outside a playback state restarts from
        // position 0.
        if (videoPlayer.isInPlaybackState()) {
            if (!userPaused) {
                videoPlayer.resume();
            }
        } else {
            videoPlayer.rePlay(0);
        }
        // Runs on every resume that gets past the completion check, but it attaches the source
        // only once.
        startPlayback();
    }

    /**
     * Sets the player to MATCH_PARENT in both directions with zero margins on every call, in
     * either orientation. The cast requires the player's parent to be a RelativeLayout and throws
     * ClassCastException for any other parent type.
     */
    private void fillLayout(boolean fillParent) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        videoPlayer.setLayoutParams(layoutParams);
    }

    private void startPlayback() {
        if (!dataSourceStarted) {
            // 设置视频源
            DataSource dataSource = new DataSource(videoUrl);
            // The title is null when the name extra was missing.
            dataSource.setTitle(videoName);
            videoPlayer.setDataSource(dataSource);
            videoPlayer.start();
            dataSourceStarted = true;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onTimerUpdate(int code, int value, int extra) {

    }
}
