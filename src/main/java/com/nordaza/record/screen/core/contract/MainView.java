package com.nordaza.record.screen.core.contract;

/**
 * Shows the new-version badge, and the update dialog when an update is forced.
 */
public interface MainView extends com.jess.arms.mvp.IView {

    void showUpdateBadge(boolean hasNewVersion);

    void showForcedUpdate();

}
