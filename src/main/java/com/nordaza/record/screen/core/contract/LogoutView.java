/*
 * View contract that carries out the logout on the UI side and supplies an Android Context.
 */
package com.nordaza.record.screen.core.contract;

import android.content.Context;

public interface LogoutView extends com.jess.arms.mvp.IView {

    void logout();

    Context getContext();
}
