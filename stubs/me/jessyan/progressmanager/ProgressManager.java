// Stand-in for ProgressManager (me.jessyan:progressmanager), which Maven Central does not serve.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/** The app registers no progress listeners, so there is nothing to watch: with() leaves the builder as it is. */
public final class ProgressManager {
    private static final ProgressManager sInstance = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return sInstance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
