/*
 * Plugs into the framework's app lifecycle to install MultiDex as the base context is attached. On
 * create, it makes sure a device identifier is stored in SPUtils under ANDROID_ID. If none is
 * stored, DeviceIdHelper fetches one and reports back through onDeviceIdObtained, which saves its
 * MD5 hash. Later launches find the stored value and only log it.
 */
package com.nordaza.record.screen.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nordaza.record.screen.utils.DeviceIdHelper;
import com.jess.arms.base.delegate.AppLifecycles;

import timber.log.Timber;

import java.util.UUID;

/**
 * 生命周期代理类
 */
public class DeviceIdLifecycle implements AppLifecycles, DeviceIdHelper.Callback {

    @Override
    public void onCreate(@NonNull Application application) {
        initDeviceId(application);
    }

    private void initDeviceId(Context context) {
        String deviceId = SPUtils.getInstance().getString("ANDROID_ID");
        // An empty value covers both the first launch and preferences that have since been
        // cleared.
        if (TextUtils.isEmpty(deviceId)) {
            DeviceIdHelper.getInstance().fetchDeviceId(context, this);
        } else {
            Timber.i("device id=" + deviceId);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install must run during attachBaseContext, before any class from a secondary
        // dex file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

    /**
     * An empty fetched ID falls back to a random UUID, so some value is always stored. The stored
     * value is the MD5 string of the raw ID.
     */
    @Override
    public void onDeviceIdObtained(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }

        deviceId = EncryptUtils.encryptMD5ToString(deviceId);
        SPUtils.getInstance().put("ANDROID_ID", deviceId);
    }
}
