/*
 * Holds the fixed settings the other classes read: app identity, the log tag, the ad slot ids, how
 * often and how tall banners are, and the analytics and crash-report keys.
 */
package org.cocos2dx.javascript;

/**
 * App and ad slot settings. The ids are placeholders: a real build replaces them with the game's
 * own.
 */
public class Constants {
    public static final String APPID = "placeholder_app_id";
    public static final String APPNAME = "placeholder_app_name";
    /**
     * Passed to the crash reporter as its debug flag in JSBridge.initSDK.
     */
    public static final boolean DEBUG = true;
    public static final String TAG = "AppActivity";

    // 广告位 id
    public static final String NATIVE = "placeholder_native_id";
    public static final String INSERT = "placeholder_insert_id";
    public static final String VIDEO = "placeholder_video_id";
    public static final String SPLASH = "placeholder_splash_id";
    public static final String BANNER = "placeholder_banner_id";
    public static final String FULL = "placeholder_full_id";

    // 展示几次后刷新 banner 和原生广告，不能为 0
    public static final int BANNER_FRESH_COUNT = 3;
    // 720 宽屏幕上的原生 banner 高度
    public static final int BANNER_HEIGHT = 120;
    public static final boolean SHOW_NATIVE_BUTTON = false;

    public static final boolean UMENG_OPEN = true;
    public static final String UMENG_KEY = "placeholder_umeng_key";
    public static final String BUGLY_ID = "placeholder_bugly_id";
}
