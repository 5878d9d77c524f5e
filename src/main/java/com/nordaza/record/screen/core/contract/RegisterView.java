package com.nordaza.record.screen.core.contract;

/**
 * Takes messages for the user and a loading on/off flag.
 */
public interface RegisterView extends com.jess.arms.mvp.d_2 {

    void showMessage(String message);

    void showLoadingState(boolean loading);
}
