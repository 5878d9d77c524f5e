/*
 * Turns any error that reaches the global response error listener into one short fixed message and
 * shows it in a snackbar. The throwable is logged first under the Catch-Error tag. Type checks run
 * top to bottom and the first match decides the message.
 */
package com.nordaza.record.screen.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.nordaza.record.screen.exception.SRException;

import timber.log.Timber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorHandler implements ResponseErrorListener {
    private String errorMessage(HttpException httpException) {
        String message;
        // Only status codes 500, 404, 403 and 307 get fixed messages. Any other status, for
        // example 401, shows the exception's own message.
        if (httpException.code() == 500) {
            message = "服务器发生错误";
        } else if (httpException.code() == 404) {
            message = "请求地址不存在";
        } else if (httpException.code() == 403) {
            message = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            message = "请求被重定向到其他页面";
        } else {
            message = httpException.message();
        }
        return message;
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);
        String message;
        if (t instanceof UnknownHostException) {
            message = "网络不可用";
        }else if(t instanceof SocketTimeoutException){
            message = "请求网络超时";
        } else if (t instanceof SRException) {
            // SRException carries a message meant for display, so it is shown as it is.
            message = t.getMessage();
        } else if (t instanceof HttpException) {
            message = errorMessage((HttpException) t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            message = "数据解析错误";
        } else {
            message = "未知错误";
        }
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

}
