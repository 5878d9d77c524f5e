package com.nordaza.record.screen.ui.b;

import android.content.Context;

/**
 * Divider between list rows, drawn with the theme's android:listDivider; orientation is
 * LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
