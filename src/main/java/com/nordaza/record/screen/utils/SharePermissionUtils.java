package com.nordaza.record.screen.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * Whether the screen-capture consent can be asked for from this activity now.
 */
public final class SharePermissionUtils {

    private SharePermissionUtils() {
    }

    /**
     * The consent dialog needs a live activity of an app in the foreground. When this is false
     * (for example a record request from the floating window while the app is in the
     * background), the caller brings MainActivity to the front and asks again from there.
     */
    public static boolean isGranted(Activity activity) {
        return ActivityUtils.isActivityAlive(activity) && AppUtils.isAppForeground();
    }
}
