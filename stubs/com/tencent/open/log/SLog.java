// Stand-in for the QQ Open SDK (com.tencent.open.log) SLog.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
