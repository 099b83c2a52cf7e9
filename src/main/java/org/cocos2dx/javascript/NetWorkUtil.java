/*
 * Lets the activity stop early when offline: check reports whether the game must quit and does the
 * quitting itself.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetWorkUtil {

    /**
     * Returns true when no network is connected, after telling the player and finishing the
     * activity. Returns false otherwise.
     */
    public static boolean check(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts the same as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        Toast.makeText(context, "网络未连接，请检查网络后重新打开游戏", Toast.LENGTH_LONG).show();
        // Other contexts only get the toast and the true result.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        return true;
    }
}
