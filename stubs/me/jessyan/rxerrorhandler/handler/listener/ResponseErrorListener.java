// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler) ResponseErrorListener, which Maven Central does not serve.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
