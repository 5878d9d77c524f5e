package com.nordaza.record.screen.core.contract;

/**
 * View contract of the About screen: the result of an update check.
 */
public interface ProfileView extends com.jess.arms.mvp.IView {
    void showLatestVersion();

    void showNewVersion();
}
