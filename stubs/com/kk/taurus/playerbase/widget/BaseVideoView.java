// Stand-in for PlayerBase (com.kk.taurus.playerbase) BaseVideoView: plays a DataSource with android.media.MediaPlayer on a SurfaceView, covers on top.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.ICover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class BaseVideoView extends FrameLayout {

    private static final String TAG = "BaseVideoView";
    private static final int TIMER_INTERVAL = 1000;

    private final RenderView mRenderView;
    private final FrameLayout mCoverContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private DataSource mDataSource;
    private int mState = IPlayer.STATE_IDLE;
    private boolean mTargetStarted;
    private int mStartPos;
    private int mBufferPercentage;

    private IReceiverGroup mReceiverGroup;
    private OnVideoViewEventHandler mEventHandler;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        mRenderView = new RenderView(context);
        addView(mRenderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dispatchTouch(listener -> listener.onDown(e));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatchTouch(listener -> listener.onSingleTapUp(e));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dispatchTouch(listener -> listener.onDoubleTap(e));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dispatchTouch(listener -> listener.onScroll(e1, e2, distanceX, distanceY));
                return true;
            }
        });
        mCoverContainer.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dispatchTouch(OnTouchGestureListener::onEndGesture);
            }
            return true;
        });
    }

    // ---------------------------------------------------------------- receivers

    private final PlayerStateGetter mStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return BaseVideoView.this.getState();
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public int getBufferPercentage() {
            return BaseVideoView.this.getBufferPercentage();
        }

        @Override
        public boolean isBuffering() {
            // isBuffering always gives false in this stub, unlike PlayerBase, whose video view
            // reports whether the player is buffering between buffering start and end events.
            return false;
        }
    };

    /** Events sent by the receivers: to the other receivers, then to the event handler and listener. */
    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mReceiverGroup != null) {
                mReceiverGroup.forEach(receiver -> receiver.onReceiverEvent(eventCode, bundle));
            }
            if (mEventHandler != null) {
                mEventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener mGroupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (mReceiverGroup != null) {
            mReceiverGroup.removeOnReceiverGroupChangeListener(mGroupChangeListener);
            mReceiverGroup.forEach(this::detachReceiver);
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup != null) {
            receiverGroup.forEach(this::attachReceiver);
            receiverGroup.addOnReceiverGroupChangeListener(mGroupChangeListener);
        }
    }

    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindStateGetter(mStateGetter);
        receiver.bindReceiverEventListener(mInternalReceiverEventListener);
        if (receiver instanceof ICover) {
            ICover cover = (ICover) receiver;
            View coverView = cover.getView();
            if (coverView.getParent() instanceof ViewGroup) {
                ((ViewGroup) coverView.getParent()).removeView(coverView);
            }
            coverView.setTag(cover);
            // keep the covers ordered by level: higher levels lie on top
            int index = mCoverContainer.getChildCount();
            for (int i = 0; i < mCoverContainer.getChildCount(); i++) {
                Object tag = mCoverContainer.getChildAt(i).getTag();
                if (tag instanceof ICover && ((ICover) tag).getCoverLevel() > cover.getCoverLevel()) {
                    index = i;
                    break;
                }
            }
            mCoverContainer.addView(coverView, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        if (receiver instanceof ICover) {
            mCoverContainer.removeView(((ICover) receiver).getView());
        }
        receiver.bindStateGetter(null);
        receiver.bindReceiverEventListener(null);
    }

    private interface TouchCall {
        void call(OnTouchGestureListener listener);
    }

    private void dispatchTouch(TouchCall call) {
        if (mReceiverGroup == null) return;
        mReceiverGroup.forEach(receiver -> {
            if (receiver instanceof OnTouchGestureListener) {
                call.call((OnTouchGestureListener) receiver);
            }
        });
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> {
                if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE
                        && receiver instanceof OnTimerUpdateListener && bundle != null) {
                    ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getInt(EventKey.INT_ARG1),
                            bundle.getInt(EventKey.INT_ARG2), bundle.getInt(EventKey.INT_ARG3));
                }
                receiver.onPlayerEvent(eventCode, bundle);
            });
        }
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> receiver.onErrorEvent(eventCode, bundle));
        }
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    // ---------------------------------------------------------------- timer

    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != IPlayer.STATE_STARTED) return;
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, getDuration());
            bundle.putInt(EventKey.INT_ARG3, getBufferPercentage());
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };

    private void startTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
        mHandler.post(mTimerRunnable);
    }

    private void stopTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
    }

    // ---------------------------------------------------------------- playback

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        releasePlayer();
        mTargetStarted = false;
        mStartPos = 0;
        mBufferPercentage = 0;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) return;
            mState = IPlayer.STATE_PREPARED;
            mRenderView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, mp.getVideoWidth());
            bundle.putInt(EventKey.INT_ARG2, mp.getVideoHeight());
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, bundle);
            if (mTargetStarted) {
                doStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) return;
            mState = IPlayer.STATE_PLAYBACK_COMPLETE;
            mTargetStarted = false;
            stopTimer();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (mp != mMediaPlayer) return;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp != mMediaPlayer) return;
            mRenderView.setVideoSize(width, height);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, width);
            bundle.putInt(EventKey.INT_ARG2, height);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp != mMediaPlayer) return true;
            onPlayerError("what=" + what + " extra=" + extra);
            return true;
        });
        try {
            player.setDataSource(dataSource.getData());
            mState = IPlayer.STATE_INITIALIZED;
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
            if (mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "setDataSource failed", e);
            onPlayerError(String.valueOf(e.getMessage()));
        }
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    private void onPlayerError(String message) {
        mState = IPlayer.STATE_ERROR;
        mTargetStarted = false;
        stopTimer();
        Bundle bundle = new Bundle();
        bundle.putString(EventKey.STRING_DATA, message);
        dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
    }

    /** Starts playback of the data source; before it is prepared, playback starts once it is. */
    public void start() {
        if (mMediaPlayer == null) return;
        if (mState == IPlayer.STATE_INITIALIZED) {
            mTargetStarted = true;
        } else if (mState == IPlayer.STATE_PREPARED || mState == IPlayer.STATE_PAUSED
                || mState == IPlayer.STATE_PLAYBACK_COMPLETE) {
            doStart();
        }
    }

    public void start(int msec) {
        mStartPos = msec;
        start();
    }

    private void doStart() {
        try {
            if (mStartPos > 0) {
                mMediaPlayer.seekTo(mStartPos);
                mStartPos = 0;
            }
            mMediaPlayer.start();
            mState = IPlayer.STATE_STARTED;
            mTargetStarted = false;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            startTimer();
        } catch (IllegalStateException e) {
            onPlayerError(String.valueOf(e.getMessage()));
        }
    }

    public void pause() {
        mTargetStarted = false;
        if (mMediaPlayer != null && mState == IPlayer.STATE_STARTED) {
            mMediaPlayer.pause();
            mState = IPlayer.STATE_PAUSED;
            stopTimer();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (mMediaPlayer != null && mState == IPlayer.STATE_PAUSED) {
            mMediaPlayer.start();
            mState = IPlayer.STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            startTimer();
        }
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, msec);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        }
    }

    public void stop() {
        mTargetStarted = false;
        if (mMediaPlayer != null && (mState == IPlayer.STATE_PREPARED || mState == IPlayer.STATE_STARTED
                || mState == IPlayer.STATE_PAUSED || mState == IPlayer.STATE_PLAYBACK_COMPLETE)) {
            mMediaPlayer.stop();
            mState = IPlayer.STATE_STOPPED;
            stopTimer();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /** Plays the current data source again from msec. */
    public void rePlay(int msec) {
        if (mDataSource != null) {
            setDataSource(mDataSource);
            start(msec);
        }
    }

    /** Releases the player and detaches the receivers; the view cannot play afterwards until a new data source is set. */
    public void stopPlayback() {
        releasePlayer();
        mState = IPlayer.STATE_END;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        setReceiverGroup(null);
    }

    private void releasePlayer() {
        stopTimer();
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            try {
                player.reset();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
        mState = IPlayer.STATE_IDLE;
    }

    public int getState() {
        return mState;
    }

    public boolean isInPlaybackState() {
        return mState != IPlayer.STATE_END && mState != IPlayer.STATE_ERROR && mState != IPlayer.STATE_IDLE
                && mState != IPlayer.STATE_INITIALIZED && mState != IPlayer.STATE_STOPPED;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mState == IPlayer.STATE_STARTED && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        if (mMediaPlayer != null && isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (mMediaPlayer != null && isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    // ---------------------------------------------------------------- render

    /** SurfaceView keeping the video's aspect ratio inside the player. */
    private class RenderView extends SurfaceView implements SurfaceHolder.Callback {
        private int mVideoWidth;
        private int mVideoHeight;

        RenderView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        void setVideoSize(int width, int height) {
            if (width != mVideoWidth || height != mVideoHeight) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
            int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = height * mVideoWidth / mVideoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    }
}
