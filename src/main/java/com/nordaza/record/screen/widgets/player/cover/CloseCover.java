package com.nordaza.record.screen.widgets.player.cover;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordaza.record.screen.R;

import butterknife.BindView;
import butterknife.OnClick;

public class CloseCover extends com.kk.taurus.playerbase.g.b_2 {

    /**
     * CloseCover_ViewBinding fills this field from R.id.player_close and routes that view's clicks
     * to onViewClick.
     */
    @BindView(R.id.player_close)
    ImageView mCloseIcon;

    protected CloseCover() {
        super(null);
    }

    protected View a(Context context) {
        throw new AbstractMethodError();
    }

    @OnClick(R.id.player_close)
    public void onViewClick(View view) {
        throw null;
    }
}
