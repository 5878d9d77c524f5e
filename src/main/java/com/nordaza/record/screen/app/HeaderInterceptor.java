/*
 * Adds the same fixed set of headers to every outgoing request. For responses it only logs the tag
 * of JSON bodies and passes the response through unchanged.
 */
package com.nordaza.record.screen.app;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements GlobalHttpHandler {

    public HeaderInterceptor(Context context) {
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request original) {
        // Builds from chain.request() rather than original, and header() replaces any header of
        // the same name. The device header is the MD5 string saved by DeviceIdLifecycle, or empty
        // until it has been saved. The token falls back to the literal "token" when none is
        // stored. The timestamp is read fresh, in milliseconds, for each request.
        return chain.request().newBuilder()
                .header("device", SPUtils.getInstance().getString("ANDROID_ID"))
                .header("appId", "2")
                .header("clientId", "3")
                .header("timestamp", String.valueOf(System.currentTimeMillis()))
                .header("version", String.valueOf(AppUtils.getAppVersionCode()))
                .header("token", SessionManager.getInstance().getToken())
                .build();
    }

    @Override
    public Response onHttpResultResponse(String tag, Interceptor.Chain chain, Response response) {
        // Logs only when a tag is given and the body's content type is JSON.
        if (!TextUtils.isEmpty(tag) && RequestInterceptor.isJson(response.body().contentType())) {
            Timber.w("Response ------> " + tag);
        }
        return response;
    }
}
