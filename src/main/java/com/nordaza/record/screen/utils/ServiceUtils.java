package com.nordaza.record.screen.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * Service state checks.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * True if a service of this app with that class name is running. getRunningServices still
     * reports the caller's own services on current Android versions.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager activityManager =
                (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
