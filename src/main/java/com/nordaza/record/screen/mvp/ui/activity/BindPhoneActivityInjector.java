/*
 * Assigns a given CountdownTimer to a BindPhoneActivity's codeTimer field with one static call
 * that writes the field directly.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import com.nordaza.record.screen.utils.CountdownTimer;

public final class BindPhoneActivityInjector {
    public static void injectCodeTimer(BindPhoneActivity instance, CountdownTimer codeTimer) {
        instance.codeTimer = codeTimer;
    }
}
