package com.nordaza.record.screen.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colouring through the activity's window.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Paints the status bar with the color as given; 0 makes it transparent.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        drawStatusBar(activity).setStatusBarColor(color);
    }

    /**
     * Paints the status bar with the color darkened by alpha: 0 keeps the color, 255 gives black.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        drawStatusBar(activity).setStatusBarColor(darken(color, alpha));
    }

    /**
     * Lets the content extend under the status bar, which is covered with black at the given alpha
     * (0 transparent, 255 opaque).
     */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = drawStatusBar(activity);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    private static Window drawStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float keep = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.rgb(red, green, blue);
    }
}
