package com.nordaza.record.screen.widgets.player.cover;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordaza.record.screen.R;

import butterknife.BindView;
import butterknife.OnClick;

public class CloseCover extends com.kk.taurus.playerbase.receiver.BaseCover {

    /**
     * CloseCover_ViewBinding fills this field from R.id.player_close and routes that view's clicks
     * to onViewClick.
     */
    @BindView(R.id.player_close)
    ImageView mCloseIcon;

    public CloseCover(Context context) {
        super(context);
    }

    protected View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_close_cover, null);
        new CloseCover_ViewBinding(this, view);
        return view;
    }

    /**
     * Lies above the controller, whose top bar it shares.
     */
    @Override
    public int getCoverLevel() {
        return levelMedium(0);
    }

    @OnClick(R.id.player_close)
    public void onViewClick(View view) {
        // -100: the page's close request (VideoActivity leaves landscape first, then finishes)
        notifyReceiverEvent(-100, null);
    }
}
