// Stand-in for the Xiaomi game SDK (a sign-in service, not rebuilt here): only the calls that
// AppActivity makes.
package com.xiaomi.gamecenter.sdk;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean userAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    // Asks Android for the phone-state permission with request code 1.
    public void requestPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.d("MiCommplatform", "onUserAgreed");
    }

    // Answers as a player who confirms the exit.
    public void miAppExit(Activity activity, OnExitListner listener) {
        // Calls back at once, with none of the exit dialog the Xiaomi game SDK shows.
        listener.onExit(10001);
    }
}
