package com.nordaza.record.screen.core.contract;

/**
 * View contract that only shows or hides a loading indicator.
 */
public interface ProfileView extends com.jess.arms.mvp.d_2 {
    void showLoading();

    void hideLoading();
}
