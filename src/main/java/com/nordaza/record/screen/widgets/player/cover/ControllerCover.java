/*
 * A cover the player group shows over the video. Clicks become pause, resume or replay requests,
 * or events sent to the page. Player events change the title and the play icon. Timer ticks move
 * both seek bars and the time labels, and releasing the seek bar sends a seek. Group value updates
 * show or hide the top bar while the cover is attached.
 */
package com.nordaza.record.screen.widgets.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.nordaza.record.screen.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The player's controls: back and title on top; play/pause, times, seek bar and switch screen at
 * the bottom. Back and switch screen are sent to the page as -100 and -104.
 */
public class ControllerCover extends BaseCover
        implements OnTimerUpdateListener, IReceiverGroup.OnGroupValueUpdateListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.top_container)
    View mTopContainer;
    @BindView(R.id.bottom_container)
    View mBottomContainer;
    @BindView(R.id.back_icon)
    ImageView mBackIcon;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.state_icon)
    ImageView mStateIcon;
    @BindView(R.id.curr_time)
    TextView mCurrTime;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.bottom_seek_bar)
    SeekBar mBottomSeekBar;

    /**
     * While the user drags the seek bar, timer updates leave it alone.
     */
    private boolean mTrackingTouch;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // The generated ViewBinding fills the @BindView fields and wires the @OnClick handler.
        // mSeekBar is null until it runs, so the listener must be set afterwards.
        View view = View.inflate(context, R.layout.layout_controller_cover, null);
        new ControllerCover_ViewBinding(this, view);
        mSeekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        // The listener is added on attach and removed on detach, so a detached cover gets no value
        // updates.
        getGroupValue().registerOnGroupValueUpdateListener(this);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        getGroupValue().unregisterOnGroupValueUpdateListener(this);
    }

    @Override
    public String[] filterKeys() {
        // Only updates for this key reach onValueUpdate.
        return new String[]{"controller_top_enable"};
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        if ("controller_top_enable".equals(key)) {
            mTopContainer.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.back_icon, R.id.state_icon, R.id.switch_screen})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.state_icon) {
            // Started goes to pause and complete goes to replay. Any other state, such as paused
            // or prepared, asks for resume.
            int state = getPlayerStateGetter().getState();
            if (state == IPlayer.STATE_STARTED) {
                requestPause(null);
            } else if (state == IPlayer.STATE_PLAYBACK_COMPLETE) {
                requestReplay(null);
            } else {
                requestResume(null);
            }
        } else if (id == R.id.switch_screen) {
            notifyReceiverEvent(-104, null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                DataSource dataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                mTopTitle.setText(dataSource.getTitle());
                // Resetting with zeros empties both bars and shows 00:00 until the first tick
                // arrives.
                onTimerUpdate(0, 0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                mStateIcon.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                mStateIcon.setImageResource(android.R.drawable.ic_media_play);
                break;
        }
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // While a drag is in progress a tick must not move the bar, or it would pull the thumb
        // back from the user's finger.
        if (mTrackingTouch) return;
        // The bar's range is the duration in milliseconds, so its progress can be passed straight
        // to seek.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(curr);
        // Times arrive in milliseconds. For example 75000 becomes 75 seconds, which prints as
        // 01:15.
        mCurrTime.setText(DateUtils.formatElapsedTime(curr / 1000));
        mTotalTime.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only a drag by the user updates the label here; ticks set the label themselves in
            // onTimerUpdate.
            mCurrTime.setText(DateUtils.formatElapsedTime(progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The flag is cleared first so ticks resume, and then the player is asked to seek to the
        // released position in milliseconds.
        mTrackingTouch = false;
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
        requestSeek(bundle);
    }
}
