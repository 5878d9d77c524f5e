package com.nordaza.record.screen.core.contract;

public interface SessionView extends com.jess.arms.mvp.d_2 {

    /**
     * The single callback for an expired session.
     */
    void onSessionExpired();

}
