// Stand-in for Umeng analytics set-up (not served by any registry here): it logs what it is told.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.d("UMConfigure", "setLogEnabled " + enabled);
    }

    /**
     * Only logs; Umeng's init starts its SDK with the app key.
     */
    public static void init(Context context, int deviceType, String appKey) {
        Log.d("UMConfigure", "init " + deviceType + " " + appKey);
    }
}
