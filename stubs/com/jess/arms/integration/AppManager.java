// Stand-in for MVPArms (me.jessyan:arms) AppManager (only its message display), which Maven Central does not serve.
package com.jess.arms.integration;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class AppManager {
    private static final AppManager sAppManager = new AppManager();
    private Application mApplication;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    /** Shows the message as a Toast (no Snackbar library here), on the main thread. */
    public void showSnackbar(String message, boolean isLong) {
        Runnable show = () -> Toast.makeText(mApplication, message,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
