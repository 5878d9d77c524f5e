/*
 * Wraps PopupWindow so a builder sets its content, focus, dismiss listener and dimming.
 * showAsDropDown adds the dim to the popup's own window once it is showing.
 */
package com.nordaza.record.screen.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Action menu shown under an anchor. With a dark background, the screen behind the popup is
 * dimmed by the given amount while it shows. A touch outside closes it.
 */
public class ActionPopup extends PopupWindow {

    private boolean backgroundDark;
    private float bgDarkAlpha;

    /**
     * The transparent background together with outside touches lets a tap outside close the popup.
     */
    private ActionPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The dim is applied only when the popup actually showed. showAtLocation does not pass
        // through this method, so it shows no dim.
        if (backgroundDark && isShowing()) {
            // The popup's own window dims what lies behind it, so dismissing the popup ends the dim.
            View container = getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // dimAmount runs from 0 (no dim) to 1 (black). Turning dark on without setting an
            // alpha leaves it at 0, so nothing visibly dims.
            params.dimAmount = bgDarkAlpha;
            WindowManager windowManager = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            // The changed flags and amount take effect only once they are pushed back to the
            // window manager.
            windowManager.updateViewLayout(container, params);
        }
    }

    /**
     * One builder for both call styles: setView/enableBackgroundDark/setBgDarkAlpha/create and
     * setContentView/setFocusable/setDimAmount/build. setDimAmount also turns the dark background on.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean focusable;
        private boolean backgroundDark;
        private float bgDarkAlpha;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder enableBackgroundDark(boolean enable) {
            this.backgroundDark = enable;
            return this;
        }

        public Builder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            enableBackgroundDark(true);
            return setBgDarkAlpha(dimAmount);
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * The values are copied onto the popup, and the dim settings are read at each
         * showAsDropDown. A later change to the builder does not reach a popup it has already
         * made.
         */
        public ActionPopup create() {
            ActionPopup popup = new ActionPopup(context);
            popup.setContentView(contentView);
            popup.setFocusable(focusable);
            popup.backgroundDark = backgroundDark;
            popup.bgDarkAlpha = bgDarkAlpha;
            popup.setOnDismissListener(onDismissListener);
            return popup;
        }

        public ActionPopup build() {
            return create();
        }
    }
}
