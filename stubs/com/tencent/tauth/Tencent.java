// Stand-in for the QQ Open SDK (com.tencent.tauth) Tencent: a plain sign-in stand-in; the QQ app is not started, answers come through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Tencent {

    private static Tencent sInstance;

    private final String mAppId;
    private IUiListener mLoginListener;
    private String mOpenId;
    private String mAccessToken;

    private Tencent(String appId, Context context) {
        mAppId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.mAppId.equals(appId)) {
            sInstance = new Tencent(appId, context);
        }
        return sInstance;
    }

    public String getAppId() {
        return mAppId;
    }

    /** Keeps the listener; the answer arrives through onActivityResultData. Returns 0. */
    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        mLoginListener = listener;
        return 0;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        mLoginListener = listener;
        return 0;
    }

    public void logout(Context context) {
        mOpenId = null;
        mAccessToken = null;
    }

    /**
     * Checks only that both values are set, while the QQ Open SDK also treats a session whose
     * access token has expired as not valid.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mOpenId) && !TextUtils.isEmpty(mAccessToken);
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Hands a login result to the listener (or to the one given to login when null): a JSON answer
     * with openid and access_token under Constants.KEY_RESPONSE completes the login, RESULT_CANCELED
     * cancels it, anything else is an error.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_APPBAR) {
            return false;
        }
        Tencent tencent = sInstance;
        if (listener == null && tencent != null) {
            listener = tencent.mLoginListener;
        }
        if (listener == null) {
            return false;
        }
        String response = data != null ? data.getStringExtra(Constants.KEY_RESPONSE) : null;
        if (!TextUtils.isEmpty(response)) {
            JSONObject json;
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                listener.onError(new UiError(Constants.ERROR_UNKNOWN, "response is not json", response));
                return true;
            }
            String openId = json.optString("openid");
            String accessToken = json.optString("access_token");
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                if (tencent != null) {
                    tencent.mOpenId = openId;
                    tencent.mAccessToken = accessToken;
                }
                listener.onComplete(json);
                return true;
            }
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, "login failed", response));
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        listener.onError(new UiError(Constants.ERROR_UNKNOWN, "login failed",
                "no response, resultCode=" + resultCode));
        return true;
    }
}
