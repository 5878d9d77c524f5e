/*
 * View contract for a password reset: messages, errors and enabling the code button.
 */
package com.nordaza.record.screen.core.contract;

public interface ResetPasswordView extends com.jess.arms.mvp.IView {

    void showMessage(String message);

    void setCodeButtonEnabled(boolean enabled);

    void showError(String message);

}
