// Stand-in for Umeng analytics (not served by any registry here): it logs what it is told.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "setPageCollectionMode " + mode);
    }

    /**
     * Only logs here; Umeng's onResume records a session for its statistics.
     */
    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context);
    }
}
