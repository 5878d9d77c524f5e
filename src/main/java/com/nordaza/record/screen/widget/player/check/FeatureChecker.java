package com.nordaza.record.screen.widget.player.check;

import android.app.Activity;

/**
 * Checks before the player acts on a request for a page.
 */
public class FeatureChecker {

    /**
     * True while the page can still play, that is, it is not finishing or destroyed.
     */
    public static boolean check(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
