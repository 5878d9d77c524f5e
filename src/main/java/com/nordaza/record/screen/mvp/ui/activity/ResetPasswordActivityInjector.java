/*
 * Writes the given CountdownTimer straight into a ResetPasswordActivity's countDownTimer field
 * with one static call, and the class keeps no state of its own.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import com.nordaza.record.screen.utils.CountdownTimer;

public final class ResetPasswordActivityInjector {
    public static void injectCountDownTimer(ResetPasswordActivity instance, CountdownTimer countDownTimer) {
        instance.countDownTimer = countDownTimer;
    }
}
