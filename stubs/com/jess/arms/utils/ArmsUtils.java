// Stand-in for MVPArms (me.jessyan:arms) ArmsUtils, which Maven Central does not serve.
package com.jess.arms.utils;

import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text, false);
    }
}
