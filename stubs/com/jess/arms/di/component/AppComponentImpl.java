// Part of the stand-in for MVPArms (me.jessyan:arms) AppComponent: a hand-written implementation in place of the Dagger-generated one.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private final Gson mGson;
    private final OkHttpClient mOkHttpClient;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private boolean mRxCacheBuilt;
    private RxCache mRxCache;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        mApplication = application;
        mConfig = config;
        AppManager.getAppManager().init(application);

        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.getGsonConfiguration() != null) {
            config.getGsonConfiguration().configGson(application, gsonBuilder);
        }
        mGson = gsonBuilder.create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        final GlobalHttpHandler handler = config.getGlobalHttpHandler();
        clientBuilder.addNetworkInterceptor(new RequestInterceptor(handler, config.getPrintHttpLogLevel()));
        if (handler != null) {
            clientBuilder.addInterceptor(chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request())));
        }
        if (config.getOkhttpConfiguration() != null) {
            config.getOkhttpConfiguration().configOkhttp(application, clientBuilder);
        }
        mOkHttpClient = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(mOkHttpClient);
        if (config.getRetrofitConfiguration() != null) {
            config.getRetrofitConfiguration().configRetrofit(application, retrofitBuilder);
        }
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson));
        mRepositoryManager = new RepositoryManager(retrofitBuilder.build());

        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.getResponseErrorListener())
                .build();
        mImageLoader = new ImageLoader(config.getLoaderStrategy());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public OkHttpClient okHttpClient() {
        return mOkHttpClient;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public synchronized RxCache rxCache() {
        if (!mRxCacheBuilt) {
            mRxCacheBuilt = true;
            // In this stub, a null configuration or a null result leaves the RxCache null, and
            // mRxCacheBuilt keeps it null for good. MVPArms instead builds a default RxCache
            // persisted in its cache directory with Gson.
            if (mConfig.getRxCacheConfiguration() != null) {
                mRxCache = mConfig.getRxCacheConfiguration().configRxCache(mApplication, new RxCache.Builder());
            }
        }
        return mRxCache;
    }
}
