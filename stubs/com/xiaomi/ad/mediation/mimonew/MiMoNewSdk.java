// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " " + appName + " debug=" + config.debug + " staging=" + config.staging);
        // Always succeeds at once and never calls onFailed, which the real SDK can call.
        listener.onSuccess();
    }
}
