package com.nordaza.record.screen.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.b.b.c_2;
import com.jess.arms.b.b.p;
import com.jess.arms.http.imageloader.glide.e_2;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.b_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 全局配置：网络请求、拦截器、错误处理以及各类生命周期回调。
 */
public final class GlobalConfiguration implements com.jess.arms.d.h {

    @Override
    public void a(@NonNull Context context, @NonNull p.b_2 builder) {
        // NONE turns off request and response logging.
        builder.a(RequestInterceptor.Level.NONE);
        builder.a("https://api.example/step/");
        builder.a(new e_2());
        builder.a(new HeaderInterceptor(context));
        builder.a(new ResponseErrorHandler());
        builder.a((c_2.a_2) (cacheContext, cacheBuilder) -> {
            cacheBuilder.d();
            cacheBuilder.c();
        });
        builder.a(new com.jess.arms.b.b.h.b_2() {
            @Override
            public void a(@NonNull Context context, @NonNull Retrofit.Builder builder) {
            }
        });
        // Both the progress manager and the URL manager wrap this same builder. They must run
        // here, before the client is built.
        builder.a(new com.jess.arms.b.b.h.a_2() {
            @Override
            public void a(@NonNull Context context, @NonNull OkHttpClient.Builder builder) {
                // Only the write timeout is raised. Connect and read timeouts keep the OkHttp
                // defaults.
                builder.writeTimeout(30, TimeUnit.SECONDS);
                b_2.a().a(builder);
                RetrofitUrlManager.getInstance().with(builder);
            }
        });
        builder.a((errorContext, errorConfig) -> {
            errorConfig.a(true);
            return null;
        });

    }

    @Override
    public void a(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new LogFragmentLifecycle());
    }

    @Override
    public void b(@NonNull Context context, @NonNull List<com.jess.arms.a.i.e_2> lifecycles) {
        lifecycles.add(new DeviceIdLifecycle());
    }


    @Override
    public void c(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ToolbarLifecycleCallbacks());  // app工具条控件初始化
    }
}
