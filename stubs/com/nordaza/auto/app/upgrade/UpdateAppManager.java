// Stand-in for the maker's update module (com.nordaza.auto.app.upgrade) UpdateAppManager: version check and update dialog.
package com.nordaza.auto.app.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private static final String TAG = "UpdateAppManager";

    private Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mThemeColor;
    private AlertDialog mDialog;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mThemeColor = builder.themeColor;
    }

    /**
     * Asks the server for the latest version (GET updateUrl) and, when its versionCode is greater
     * than the installed one, shows the update dialog. The answer may be the version object itself
     * or the usual {code, msg, data} envelope around it.
     */
    public void update() {
        final Activity activity = mActivity;
        if (activity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appKey", activity.getPackageName());
        params.put("version", getVersionName(activity));
        mHttpManager.asyncGet(mUpdateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                final JSONObject info;
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject data = root.optJSONObject("data");
                    info = data != null ? data : root;
                } catch (JSONException | NullPointerException e) {
                    Log.w(TAG, "version answer is not JSON: " + result);
                    return;
                }
                activity.runOnUiThread(() -> onVersionInfo(info));
            }

            @Override
            public void onError(String error) {
                Log.w(TAG, "version check failed: " + error);
            }
        });
    }

    private void onVersionInfo(JSONObject info) {
        Activity activity = mActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int remoteVersionCode = info.optInt("versionCode", 0);
        if (remoteVersionCode <= getVersionCode(activity)) {
            return;
        }
        String versionName = info.optString("versionName", "");
        String updateLog = info.optString("updateLog", "");
        final String apkFileUrl = info.optString("apkFileUrl", "");
        boolean force = info.optInt("forceConstraint", 0) == 1;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(versionName) ? "New version" : "New version " + versionName)
                .setMessage(updateLog)
                .setPositiveButton("Update", (DialogInterface.OnClickListener) null)
                .setCancelable(!force);
        if (!force) {
            builder.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnShowListener(d -> {
            Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (mThemeColor != 0) {
                update.setTextColor(mThemeColor);
                if (later != null) {
                    later.setTextColor(mThemeColor);
                }
            }
            update.setOnClickListener(v -> {
                openApkUrl(apkFileUrl);
                // a forced update keeps the dialog up
                if (!force) {
                    dialog.dismiss();
                }
            });
        });
        mDialog = dialog;
        dialog.show();
    }

    private void openApkUrl(String apkFileUrl) {
        Activity activity = mActivity;
        if (activity == null || TextUtils.isEmpty(apkFileUrl)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkFileUrl)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can open " + apkFileUrl);
        }
    }

    /** Closes the dialog and lets go of the activity; a late server answer is then ignored. */
    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mActivity = null;
    }

    @SuppressWarnings("deprecation")
    private static long getVersionCode(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String getVersionName(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Accepted for the caller (0 = none); the dialog shows no header picture. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
