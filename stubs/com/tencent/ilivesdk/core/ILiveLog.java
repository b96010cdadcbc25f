/* Stand-in for the Tencent iLive SDK's ILiveLog: writes to the Android log. */
package com.tencent.ilivesdk.core;

import android.util.Log;

public class ILiveLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
