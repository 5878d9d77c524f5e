/*
 * Holds the service base URL and the string code marking success.
 */
package com.nordaza.record.screen.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "https://www.screenrecorder.example/step/";
    //请求成功code
    String REQUEST_SUCCESS = "0";
}
