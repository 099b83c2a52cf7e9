/*
 * Gives the game's script one static entry point per platform feature. The device id and the
 * crash-reporter set-up run on the caller's thread, while every ad, style and store call is
 * wrapped in a Runnable and queued to AppActivity.mActivity's UI thread. All of them rely on the
 * static mActivity having been set by a launched activity; each Runnable reads it again when it
 * runs, so it acts on whichever activity is current then.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.provider.Settings;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Script bridge. The game's script calls these static methods from the engine's thread, and each
 * hands the call to AppActivity.mActivity on the UI thread.
 */
public class JSBridge {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppActivity.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Android may give no id, so null becomes an empty string and the script always gets a
        // String.
        return id == null ? "" : id;
    }

    //初始化bugly
    public static void initSDK(Activity activity, String buglyId) {
        CrashReport.initCrashReport(activity.getApplicationContext(), buglyId, Constants.DEBUG);
    }

    private static void runOnUi(Runnable runnable) {
        // runOnUiThread runs the Runnable at once when already on the UI thread, as in the
        // Robolectric tests, and otherwise posts it.
        AppActivity.mActivity.runOnUiThread(runnable);
    }

    public static void showVideo() {
        runOnUi(() -> AppActivity.mActivity.showVideo());
    }

    public static void showInsert() {
        runOnUi(() -> AppActivity.mActivity.showInsert());
    }

    public static void showFullAd() {
        runOnUi(() -> AppActivity.mActivity.showFullAd());
    }

    public static void showSplashAd() {
        runOnUi(() -> AppActivity.mActivity.showSplashAd());
    }

    public static void hideSplash() {
        runOnUi(() -> AppActivity.mActivity.hideSplash());
    }

    public static void showBanner() {
        runOnUi(() -> AppActivity.mActivity.showBanner());
    }

    public static void hideBanner() {
        runOnUi(() -> AppActivity.mActivity.hideBanner());
    }

    public static void ChangeStyle() {
        runOnUi(() -> AppActivity.mActivity.ChangeStyle());
    }

    /**
     * y is in the script's 720-wide units: NativeBannerTest shows 200 giving a 128 px box on a 320
     * px screen.
     */
    public static void showNativeBanner(boolean isMistake, float y) {
        runOnUi(() -> AppActivity.mActivity.showNativeBanner(isMistake, y));
    }

    public static void updateNativeBanner(boolean isMistake, float y) {
        runOnUi(() -> AppActivity.mActivity.updateNativeBanner(isMistake, y));
    }

    public static void hideNativeBanner() {
        runOnUi(() -> AppActivity.mActivity.hideNativeBanner());
    }

    public static void showNativeInsert() {
        runOnUi(() -> AppActivity.mActivity.showNativeInsert());
    }

    public static void goToAppMarket(String packageName) {
        runOnUi(() -> AppActivity.mActivity.goToAppMarket(packageName));
    }

    public static void isInstallApp(String packageName, String storeURL) {
        runOnUi(() -> AppActivity.mActivity.isInstallApp(packageName, storeURL));
    }
}
