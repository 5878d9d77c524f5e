package com.nordaza.record.screen.core.contract;

/**
 * Reports a loading flag and a separate completion signal.
 */
public interface MainView extends com.jess.arms.mvp.IView {

    void showLoadingState(boolean loading);

    void showLoadComplete();

}
