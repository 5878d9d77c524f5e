/*
 * Sends the update module's GET and POST requests through the app's shared OkHttpClient and turns
 * each OkHttp outcome into one call on the module's callback. Query or form parameters come from
 * the map, the request is queued, and the answer comes back as onResponse with the body text for a
 * 2xx status, or as onError for any other status or a transport failure.
 */
package com.nordaza.record.screen.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.App;
import com.nordaza.auto.app.upgrade.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update module's HTTP requests, made with the app's own OkHttpClient, so they carry the app's
 * headers and go to the server the app is pointed at. Answers arrive on OkHttp's threads.
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * The client is fetched again on every request from the application's component, so the
     * application object must be an App.
     */
    private OkHttpClient client() {
        return ((App) Utils.getApp()).getAppComponent().okHttpClient();
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and it does so before
        // anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // A null map sends the bare URL. Each entry is percent-encoded as a query parameter.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callback) {
        // The entries go into a form-urlencoded body. A null map posts an empty form.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final HttpManager.Callback callback) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // String.valueOf turns a null exception message into the text "null", so the
                // callback never gets a null string.
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read in full as a string on OkHttp's thread before the
                        // callback runs.
                        callback.onResponse(response.body().string());
                    } else {
                        // Any status outside 2xx is reported as its code and reason, for example
                        // "404 Not Found".
                        callback.onError(response.code() + " " + response.message());
                    }
                } finally {
                    // Closing in finally releases the connection even when the callback throws.
                    response.close();
                }
            }
        });
    }
}
