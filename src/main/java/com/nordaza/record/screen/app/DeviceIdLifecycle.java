package com.nordaza.record.screen.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.t;
import com.nordaza.record.screen.utils.DeviceIdHelper;
import com.jess.arms.a.i.e_2;

import f.a.a_2;

import java.util.UUID;

/**
 * 生命周期代理类
 */
public class DeviceIdLifecycle implements e_2, DeviceIdHelper.Callback {

    @Override
    public void a(@NonNull Application application) {
        Context context = application;

        initDeviceId(context);
    }

    private void initDeviceId(Context context) {
        // A saved ID is reused. A fetch happens only when nothing is stored yet.
        String deviceId = t.a().a("ANDROID_ID");
        if (TextUtils.isEmpty(deviceId)) {
            DeviceIdHelper.getInstance().fetchDeviceId(context, this);
        } else {
            a_2.b("device id=" + deviceId);
        }
    }

    @Override
    public void a(Context base) {
        // MultiDex must be installed in the attachBaseContext hook, before any class from a
        // secondary dex is loaded.
        MultiDex.install(base);
    }

    @Override
    public void b(@NonNull Application application) {

    }

    /**
     * An empty fetched ID falls back to a random UUID, so some value is always stored. The stored
     * value is g.a applied to the raw ID.
     */
    @Override
    public void onDeviceIdObtained(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }

        deviceId = com.blankj.utilcode.util.g.a(deviceId);
        t.a().b("ANDROID_ID", deviceId);
    }
}
