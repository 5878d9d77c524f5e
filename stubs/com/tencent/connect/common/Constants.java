// Stand-in for the QQ Open SDK (com.tencent.connect.common) Constants.
package com.tencent.connect.common;

public class Constants {
    public static final String KEY_RESTORE_LANDSCAPE = "key_restore_landscape";
    public static final String KEY_SCOPE = "key_scope";
    public static final String KEY_QRCODE = "key_qrcode";
    public static final String KEY_ENABLE_SHOW_DOWNLOAD_URL = "key_enable_show_download_url";
    /** Intent extra carrying the login answer (a JSON string). */
    public static final String KEY_RESPONSE = "key_response";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;
    public static final int ERROR_UNKNOWN = -6;
}
