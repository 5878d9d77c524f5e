/*
 * View contract for login: it shows messages and tips, drives the code button and its countdown,
 * and reports a successful login.
 */
package com.nordaza.record.screen.core.contract;

public interface LoginView extends com.jess.arms.mvp.IView {

    void showMessage(String message);

    void setCodeButtonEnabled(boolean enabled);

    void showCountdown(boolean state, int maxCount);

    void showTip(String message);

    void onLoginSuccess();

}
