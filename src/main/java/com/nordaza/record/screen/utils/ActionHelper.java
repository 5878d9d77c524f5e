package com.nordaza.record.screen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordaza.record.screen.mvp.ui.activity.FeedbackActivity;

/**
 * Screens opened from more than one place.
 */
public final class ActionHelper {

    private ActionHelper() {
    }

    /**
     * Opens the app's feedback screen. The feedback is sent to the server as this app's, so the
     * package name is not passed on.
     */
    public static void startFeedback(Context context, String packageName) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
