/*
 * View contract with a single callback, invoked when the session has expired.
 */
package com.nordaza.record.screen.core.contract;

public interface SessionView extends com.jess.arms.mvp.IView {

    void onSessionExpired();

}
