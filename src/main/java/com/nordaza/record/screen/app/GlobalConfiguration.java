/*
 * Gives the framework the app-wide settings. applyOptions configures the network stack: base URL,
 * header handler, error listener, Gson, Retrofit, OkHttp and RxCache. Each inject method appends
 * one callback object of this app to the framework's fragment, application or activity lifecycle
 * list.
 */
package com.nordaza.record.screen.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 全局配置：网络请求、拦截器、错误处理以及各类生命周期回调。
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.baseurl("https://api.example/step/");
        builder.imageLoaderStrategy(new GlideImageLoaderStrategy());
        // Every request passes through HeaderInterceptor for its common headers, and every failure
        // reported to the framework goes to ResponseErrorHandler, which shows a snackbar.
        builder.globalHttpHandler(new HeaderInterceptor(context));
        builder.responseErrorListener(new ResponseErrorHandler());
        // Nulls are written as JSON null instead of being dropped, and maps with non-string keys
        // are serialised as arrays of key/value pairs.
        builder.gsonConfiguration((gsonContext, gsonBuilder) -> gsonBuilder.serializeNulls().enableComplexMapKeySerialization());
        // Adds nothing to the Retrofit builder.
        builder.retrofitConfiguration(new ClientModule.RetrofitConfiguration() {
            @Override
            public void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder) {
            }
        });
        builder.okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
            @Override
            public void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder) {
                // The write timeout is 30 seconds; connect and read timeouts are not set here.
                builder.writeTimeout(30, TimeUnit.SECONDS);
                // ProgressManager and RetrofitUrlManager both hook into the same OkHttp builder,
                // for progress listening and for switching base URLs at runtime.
                ProgressManager.getInstance().with(builder);
                RetrofitUrlManager.getInstance().with(builder);
            }
        });
        builder.rxCacheConfiguration((rxCacheContext, rxCacheBuilder) -> {
            // Lets RxCache return expired cached data when the loader cannot supply fresh data.
            rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
            return null;
        });

    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new LogFragmentLifecycle());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        // DeviceIdLifecycle, added here, is what stores the device value that HeaderInterceptor
        // later sends.
        lifecycles.add(new DeviceIdLifecycle());
    }


    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ToolbarLifecycleCallbacks());  // app工具条控件初始化
    }
}
