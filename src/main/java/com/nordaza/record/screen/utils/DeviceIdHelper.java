package com.nordaza.record.screen.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Obtains an identifier for this device: ANDROID_ID, or a random UUID when it is unavailable.
 */
public class DeviceIdHelper {

    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    private DeviceIdHelper() {
    }

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the identifier to the callback before returning.
     */
    public void fetchDeviceId(Context context, Callback callback) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onDeviceIdObtained(deviceId);
        }
    }

    public interface Callback {
        void onDeviceIdObtained(String deviceId);
    }
}
