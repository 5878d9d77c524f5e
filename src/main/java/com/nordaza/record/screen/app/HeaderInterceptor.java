package com.nordaza.record.screen.app;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.t;
import com.jess.arms.c.b_2;
import com.jess.arms.http.log.RequestInterceptor;

import f.a.a_2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the same set of headers to every outgoing request.
 */
public class HeaderInterceptor implements b_2 {

    public HeaderInterceptor(Context context) {
    }

    @Override
    public Request a(Interceptor.Chain chain, Request original) {
        // Headers are built from chain.request(); the original argument is not read. header()
        // replaces any existing value of the same name. The token is "token" when none was ever
        // saved.
        return chain.request().newBuilder()
                .header("device", t.a().a("ANDROID_ID"))
                .header("appId", "2")
                .header("clientId", "3")
                .header("timestamp", String.valueOf(System.currentTimeMillis()))
                .header("version", String.valueOf(d_2.b()))
                .header("token", SessionManager.getInstance().getToken())
                .build();
    }

    @Override
    public Response a(String tag, Interceptor.Chain chain, Response response) {
        // Only tagged responses of a type RequestInterceptor accepts are logged. The response is
        // always returned unchanged.
        if (!TextUtils.isEmpty(tag) && RequestInterceptor.c(response.body().contentType())) {
            a_2.c("Response ------> " + tag);
        }
        return response;
    }
}
