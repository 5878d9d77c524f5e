// Stand-in for MVPArms (me.jessyan:arms) RequestInterceptor, which Maven Central does not serve.
package com.jess.arms.http.log;

import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import timber.log.Timber;

/**
 * Network interceptor: logs as the Level asks and hands the response, with its body text when the body
 * is text, to the GlobalHttpHandler. The body itself is left unread for the caller.
 */
public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level printLevel) {
        this.mHandler = handler;
        this.printLevel = printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            // Only the method, URL and headers are logged in this stub; the MVPArms interceptor
            // also prints the request body when its content type is readable.
            Timber.tag("RequestInterceptor").d("Request %s %s\n%s", request.method(), request.url(), request.headers());
        }
        // No time is measured around the call here, unlike MVPArms, which logs how long the
        // request took.
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isParseable(body.contentType())) {
            bodyString = readBody(response, body);
        }
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            Timber.tag("RequestInterceptor").d("Response %d %s\n%s", response.code(), response.request().url(), bodyString);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    private static String readBody(Response response, ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer().clone();
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            Buffer unzipped = new Buffer();
            unzipped.writeAll(new GzipSource(buffer));
            buffer = unzipped;
        }
        Charset charset = body.contentType().charset(Charset.forName("UTF-8"));
        return buffer.readString(charset);
    }

    public static boolean isParseable(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return "text".equals(mediaType.type()) || isJson(mediaType) || isXml(mediaType)
                || mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }

    public static boolean isJson(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        return mediaType.subtype().toLowerCase().contains("json");
    }

    public static boolean isXml(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        return mediaType.subtype().toLowerCase().contains("xml");
    }
}
