// Stand-in for MVPArms (me.jessyan:arms) AppComponent, which Maven Central does not serve.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.IRepositoryManager;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

public interface AppComponent {
    Application application();

    RxErrorHandler rxErrorHandler();

    IRepositoryManager repositoryManager();

    ImageLoader imageLoader();

    OkHttpClient okHttpClient();

    Gson gson();

    /** Built on first use from GlobalConfigModule's RxCacheConfiguration; null if it returns null. */
    RxCache rxCache();
}
