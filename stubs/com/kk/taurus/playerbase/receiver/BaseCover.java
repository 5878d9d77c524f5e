// Stand-in for PlayerBase (com.kk.taurus.playerbase) BaseCover, a receiver with a view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements ICover {

    private View mCoverView;

    public BaseCover(Context context) {
        super(context);
    }

    protected abstract View onCreateCoverView(Context context);

    /** The cover's view, created with onCreateCoverView on first use. */
    @Override
    public final View getView() {
        // This stub builds the view on the first getView call, while PlayerBase's BaseCover builds
        // it and adds the attach listener in its constructor.
        if (mCoverView == null) {
            mCoverView = onCreateCoverView(getContext());
            mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onCoverAttachedToWindow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onCoverDetachedToWindow();
                }
            });
        }
        return mCoverView;
    }

    @Override
    public final void setCoverVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    protected final int levelLow(int priority) {
        return COVER_LEVEL_LOW + priority;
    }

    protected final int levelMedium(int priority) {
        return COVER_LEVEL_MEDIUM + priority;
    }

    protected final int levelHigh(int priority) {
        return COVER_LEVEL_HIGH + priority;
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }
}
