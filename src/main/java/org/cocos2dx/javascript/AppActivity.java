/*
 * Hosts the Cocos2d-x game view and runs splash, banner, native banner, native insert,
 * interstitial, full-screen and rewarded-video ads through the mediation SDK, reporting ad events
 * to script through delayCallJS. onCreate assigns mActivity, starts analytics and the ad SDK, then
 * calls userAgreement, which inflates the overlay layouts and calls recheckSdk to build the ad
 * loaders and preload every format except the splash. Each load listener stores its ad in a
 * MutableLiveData field. Each show method reads that field, attaches an interaction listener,
 * shows the ad, and on close clears the field and loads again. The hideNative and hideBanner flags
 * let an insert hide the banner views and later restore only those it hid, and mIsVideo keeps
 * inserts and full-screen ads from opening over a running video. Counters compared against
 * Constants.BANNER_FRESH_COUNT decide when a shown banner or native ad is thrown away and
 * reloaded.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Static handle to the running activity, assigned in onCreate only after the early-return
     * checks pass. getId, delayed callbacks and the ad configs all read it, so anything that runs
     * before that assignment sees null.
     */
    public static AppActivity mActivity;
    /**
     * Feed loader for the native banner; recheckSdk also assigns this same object to
     * mAdNativeInsert, so both native slots load through one loader but keep their results in
     * separate LiveData fields.
     */
    private MMAdFeed mAdNative;

    private MMAdBanner mAdBanner;

    /**
     * Frame that hosts the standard banner; it is found in userAgreement and must exist before
     * loadBanner runs, because loadBanner clears it first.
     */
    ViewGroup mBannerContainer;
    private MMAdFullScreenInterstitial mInterstitialAd;

    /**
     * The loaded-ad and load-error pairs below are filled by the SDK load listeners through
     * LiveData.setValue, which must be called on the main thread; a null value means no ad is
     * ready for that slot.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mInsertAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mInsertAdError = new MutableLiveData<>();

    private MMAdRewardVideo mAdRewardVideo;
    private MutableLiveData<MMRewardVideoAd> mVideoAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mVideoAdError = new MutableLiveData<>();

    /**
     * Second full-screen interstitial loader, built for the Constants.FULL slot, kept apart from
     * mInterstitialAd so the insert and full-screen formats hold their own loaded ads.
     */
    private MMAdFullScreenInterstitial mFullScreenAd;

    private MutableLiveData<MMFullScreenInterstitialAd> mFullAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mFullAdError = new MutableLiveData<>();

    private MutableLiveData<MMFeedAd> mNativeAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mNativeAdError = new MutableLiveData<>();
    /**
     * Outer box of the native banner; updateNativeMistake sets its height, and its visibility is
     * what showNativeInsertHideBanner checks.
     */
    private ViewGroup mNativeBox;
    /**
     * Inner view that holds the native banner's title, image and close button;
     * updateNativeBannerHeight sets its height from Constants.BANNER_HEIGHT.
     */
    private ViewGroup mNativeContainer;

    /**
     * Shown only together with mNativeBox, and then only when Constants.SHOW_NATIVE_BUTTON is
     * true; every path that hides the box also hides this button.
     */
    private ImageView mNativeDownloadButton;

    private MutableLiveData<MMFeedAd> mNativeInsertAd = new MutableLiveData<>();
    private MMAdFeed mAdNativeInsert;
    private MutableLiveData<MMAdError> mNativeInsertAdError = new MutableLiveData<>();
    private ViewGroup mNativeInsertContainer;
    /**
     * Full-screen layer shown behind the native insert; it is shown and hidden together with
     * mNativeInsertContainer.
     */
    private ViewGroup mNativeInsertBackground;


    private MMAdSplash mAdSplash;
    private ViewGroup mSplashContainer;
    private String session;
    /**
     * Makes userAgreement run its setup once; a second call returns at once so the overlay layouts
     * are not inflated twice.
     */
    private boolean mIsAgrree=false;
    /**
     * Makes recheckSdk run once, whether it is reached from userAgreement or from
     * onRequestPermissionsResult.
     */
    private boolean mSdkInited=false;
    /**
     * Device id from JSBridge, set in recheckSdk before the first loadVideo so each rewarded-video
     * request carries it.
     */
    private String mUserID = "";
    private static final String MARKET_PKG_NAME_XIAOMI = "com.xiaomi.market";
    private MMBannerAd mBannerAd;
    /**
     * True once show has been called on the current mBannerAd. Loading a new banner, hideBanner
     * and ChangeStyle reset it, so showBannerAd never calls show twice on a banner that is already
     * showing.
     */
    public boolean mIsShowBanner=false;
    /**
     * Counts showBanner calls that get past the mIsCloseBanner check. Clicking or dismissing the
     * banner sets it to BANNER_FRESH_COUNT, so the next hideBanner destroys the banner and loads a
     * new one.
     */
    int mShowBannerTimes=0;
    /**
     * While true, showBanner returns before counting or showing anything.
     */
    boolean mIsCloseBanner=false;
    /**
     * Real screen size in pixels, read at the end of userAgreement; layout code scales sizes given
     * for a 720-unit-wide design by mScreenWidth / 720.
     */
    private float mScreenWidth ;
    private float mScreenHeight ;


    /**
     * Looks a resource up by name through getIdentifier, which returns 0 when nothing matches; it
     * needs mActivity to be set.
     */
    public static int getId(String resName, String resType) {
        return AppActivity.mActivity.getResources().getIdentifier(resName, resType,AppActivity.mActivity.getPackageName());
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {

        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }

        return true;

    }

    //初始化小米Sdk
    private void initXMSdk() {
        // Both the debug and staging switches follow Constants.DEBUG. The listener only logs, and
        // onCreate goes straight on to userAgreement and the ad loads without waiting for this
        // result.
        MiMoNewSdk.init(this, Constants.APPID, Constants.APPNAME,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(Constants.DEBUG) // enable debug mode
                        .setStaging(Constants.DEBUG) // enable staging mode
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(Constants.TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d(Constants.TAG, "mediation config init failed:" + code);
                    }
                });
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }


    //加载视频回调
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            mVideoAdError.setValue(error);
            Log.i(Constants.TAG, "onRewardVideoAdLoadError:" + error.toString());
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd != null) {
                mVideoAd.setValue(rewardVideoAd);
                Log.i(Constants.TAG, "onRewardVideoAdLoaded");
            } else {
                mVideoAdError.setValue(new MMAdError(-100));
                Log.i(Constants.TAG, "onRewardVideoAdLoaded null");
            }
        }
    };

    //加载全屏广告
    private void loadFullAd() {
        // mFullScreenAd is created in recheckSdk, so this can only run after it; the view size
        // asks for a full 1080x1920 portrait frame.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(mActivity);
        mFullScreenAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    //加载全屏广告回调
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoadError:" + error.toString());
            mFullAdError.setValue(error);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd insertAd) {
            if (insertAd == null) {
                Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoaded null");
                mFullAdError.setValue(new MMAdError(-100));
            } else {
                Log.i(Constants.TAG, "loadFullAd onFullScreenInterstitialAdLoaded success");
                mFullAd.setValue(insertAd);
            }
        }
    };

    //展示全屏广告
    public void showFullAd() {
        // Skipped while mIsVideo is set, so a full-screen ad never opens over a rewarded video.
        // When nothing is loaded, the call starts a load and shows nothing, so script has to ask
        // again later.
        if(mIsVideo)
        {
         return;
        }
        if (mFullAd.getValue() != null) {
            // The listener is set again before each showAd, so the callbacks of this show reach
            // the code below.
            mFullAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdShown");
                    // Tells script the ad is on screen; delayCallJS runs this on the GL thread
                    // after a delay.
                    delayCallJS("cc.plat.onFullShow()");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
                    // A render failure is handled as a close: the failed ad is dropped, another
                    // loaded, and onFullOver sent so the script side is not left waiting.
                    Log.i(Constants.TAG, "showFullAd onAdRenderFail:" + message.toString());
                    mFullAd.setValue(null);
                    loadFullAd();
                    delayCallJS("cc.plat.onFullOver()");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdClicked");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdClosed");
                    // The field is cleared before the reload, so a load result that arrives during
                    // loadFullAd is not overwritten by the clear.
                    mFullAd.setValue(null);
                    loadFullAd();

                    delayCallJS("cc.plat.onFullOver()");
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdVideoComplete");
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showFullAd onAdVideoSkipped");
                }
            });
            mFullAd.getValue().showAd(mActivity);
        } else {
            loadFullAd();
        }
    }

    //显示插屏
    public void showInsert() {
        // Same video guard as showFullAd. When no insert is loaded, this returns without starting
        // a load; new loads start only from the close and render-fail callbacks below and from
        // recheckSdk.
        if(mIsVideo)
        {
            return;
        }

        Log.i(Constants.TAG, "showInsert 插屏广告" + mInsertAd+"  "+mInsertAd.getValue());
        if (mInsertAd != null && mInsertAd.getValue() != null) {
            // Hides a visible native banner or banner first and records which were visible, so
            // closeNativeInsertShowBanner brings back only those.
            showNativeInsertHideBanner();
            Log.i(Constants.TAG, "showInsert 插屏广告1");
            mInsertAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdShown");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
                    Log.i(Constants.TAG, "showInsert onAdRenderFail:" + message.toString());
                    // Handled as a close: the failed ad is dropped and the hidden views restored.
                    mInsertAd.setValue(null);
                    loadInsert();
                    closeNativeInsertShowBanner();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdClicked");
                }
                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {

                    Log.i(Constants.TAG, "showInsert onAdClosed");
                    mInsertAd.setValue(null);

                    loadInsert();

                    closeNativeInsertShowBanner();
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdVideoComplete");
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.i(Constants.TAG, "showInsert onAdVideoSkipped");
                }
            });
            mInsertAd.getValue().showAd(mActivity);
        }
    }

    /**
     * Uses the same image size as the full-screen ad but asks for a smaller 450x300 view.
     */
    public void loadInsert() {
        Log.d(Constants.TAG, "loadInsert:");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(mActivity);
        mInterstitialAd.load(adConfig, mInsertAdListener);
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mInsertAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            mInsertAdError.setValue(error);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            Log.i(Constants.TAG, "onInsertAdLoaded 111");
            if (ad == null) {
                Log.i(Constants.TAG, "onInsertAdLoaded empty");
                mInsertAdError.setValue(new MMAdError(-100));
            } else {
                Log.i(Constants.TAG, "onInsertAdLoaded success");
                mInsertAd.setValue(ad);
            }
        }
    };

    /**
     * Set when showVideo starts, even when no ad is loaded. It is cleared by the video's error,
     * complete and close callbacks and by onResume, and while it is set, showFullAd, showInsert
     * and showNativeInsert return at once.
     */
    boolean mIsVideo = false;
    /**
     * Set by onAdReward and read once in onAdClosed, so a reward is reported only after the video
     * closes.
     */
    boolean mHaveReword = false;

    //显示视频
    public void showVideo() {

        System.out.println("java端js调用视频");
        mIsVideo = true;
        if (mVideoAd != null && mVideoAd.getValue() != null) {

            // Reset before each show so a reward from an earlier video cannot be reported for this
            // one.
            mHaveReword = false;
            mVideoAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    Log.i(Constants.TAG, "showVideo onAdShown");
                    delayCallJS("cc.plat.onVideoShow()");
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    Log.i(Constants.TAG, "showVideo onAdError:" + error.toString());
                    mIsVideo = false;
                    // Handled as a close without reward: the failed ad is dropped and the script
                    // told that the video is over.
                    mVideoAd.setValue(null);
                    loadVideo();
                    delayCallJS("cc.plat.onVideoOver()");
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    Log.i(Constants.TAG, "showVideo onAdClicked");
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    Log.i(Constants.TAG, "showVideo onAdReward");
                    mHaveReword = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    mIsVideo = false;
                    Log.i(Constants.TAG, "showVideo onAdClosed");
                    mVideoAd.setValue(null);
                    loadVideo();
                    // onVideoOver is always sent, and onVideoComplete only when a reward was
                    // earned. Both go through delayCallJS with the same delay in this order, so
                    // script sees the end of the video before the reward.
                    delayCallJS("cc.plat.onVideoOver()");
                    if (mHaveReword) {
                        mHaveReword = false;
                        delayCallJS("cc.plat.onVideoComplete()");
                    }

                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    Log.i(Constants.TAG, "showVideo onAdVideoComplete");
                    // Completion clears the video guard before the user closes the ad.
                    mIsVideo = false;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    Log.i(Constants.TAG, "showVideo onAdVideoSkipped");
                }
            });

            mVideoAd.getValue().showAd(mActivity);
        } else {
            loadVideo();
        }
    }

    /**
     * mAdRewardVideo must already be built by recheckSdk. The reward count, reward name and user
     * id are passed to the SDK with each request.
     */
    public void loadVideo() {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; //是否支持深度链接
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080; //激励视频广告image渲染宽,单位px
        adConfig.viewHeight = 1920; //激励视频广告image渲染高,单位px
        adConfig.rewardCount = 5; //奖励个数
        adConfig.rewardName = "金币"; // 奖励名称
        adConfig.userId = mUserID; // 用户id
        adConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    /**
     * Builds the overlay views inside mFrameLayout, the game's root layout, then starts the ad
     * SDK. The views must exist before recheckSdk, because its loadBanner call clears
     * mBannerContainer.
     */
    public void userAgreement()
    {
       Log.i(Constants.TAG, "mIsAgrree:" + mIsAgrree);
        if(mIsAgrree)
        return;

        mIsAgrree=true;
       Log.i(Constants.TAG, "call userAgreement ");

        LayoutInflater inflater = LayoutInflater.from(this);
        View nativeBanner = inflater.inflate(
                AppActivity.getId("activity_native_banner", "layout"), null);
        mFrameLayout.addView(nativeBanner);

        // findViewById searches the whole activity, so it only finds these ids after the inflated
        // layout has been added above.
        mBannerContainer = findViewById(AppActivity.getId("native_banner_frame", "id"));

        mBannerContainer.setVisibility(View.GONE);

        LayoutInflater inflater_native = LayoutInflater.from(this);
        View nativeBanner_native = inflater_native.inflate(
                AppActivity.getId("native_banner", "layout"), null);
        mFrameLayout.addView(nativeBanner_native);

        mNativeBox = findViewById(AppActivity.getId("native_banner_container", "id"));
        mNativeContainer = findViewById(AppActivity.getId("native_banner", "id"));
        // All native and insert views start hidden; the show methods make them visible.
        mNativeBox.setVisibility(View.GONE);

        mNativeDownloadButton=findViewById(AppActivity.getId("banner_image_button", "id"));
        mNativeDownloadButton.setVisibility(View.GONE);


        LayoutInflater inflaterInsert = LayoutInflater.from(this);
        View nativeInsert = inflaterInsert.inflate(
                AppActivity.getId("native_insert", "layout"), null);
        mFrameLayout.addView(nativeInsert);

        mNativeInsertContainer = findViewById(AppActivity.getId("native_insert_container", "id"));
        mNativeInsertContainer.setVisibility(View.GONE);

        mNativeInsertBackground = findViewById(AppActivity.getId("native_insert_full", "id"));
        mNativeInsertBackground.setVisibility(View.GONE);


        LayoutInflater inflaterSplash = LayoutInflater.from(this);
        View splashAd = inflaterSplash.inflate(
                AppActivity.getId("splash_ad_show", "layout"), null);

        // addContentView takes these as plain ViewGroup.LayoutParams, so the splash layout is
        // added to the content view at wrap-content size.
        WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        windowLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        AppActivity.mActivity.addContentView(splashAd, windowLayoutParams);
        // The splash container is looked up only after addContentView, for the same reason as the
        // views above.
        mSplashContainer = findViewById(AppActivity.getId("splash_ad_container", "id"));

        // The ad loaders are created only here, after every container they use is in place.
        AppActivity.mActivity.recheckSdk();

        MiCommplatform.getInstance().onUserAgreed(this);

        JSBridge.initSDK(mActivity, Constants.BUGLY_ID);

        // From Android P on, the window is allowed to extend into the display cutout. Because
        // WebView there cannot share one data directory across processes, a process other than the
        // main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //延伸显示区域到刘海
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // getRealMetrics includes the system bars, so these values are the full panel size rather
        // than the app window size.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppActivity.mActivity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

    }

    //显示开屏
    public void showSplashAd() {
        // The container is shown before the load starts, and each of the skip, dismiss and error
        // callbacks hides it again.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setSplashActivity(mActivity);
        adConfig.setSplashContainer(mSplashContainer);
        mSplashContainer.setVisibility(View.VISIBLE);
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(Constants.TAG, "showSplashAd onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.i(Constants.TAG, "showSplashAd onAdClicked");
            }

            @Override
            public void onAdSkip() {
                Log.i(Constants.TAG, "showSplashAd onAdSkip");
                hideSplash();
            }

            @Override
            public void onAdDismissed() {
                Log.i(Constants.TAG, "showSplashAd onAdDismissed");
                hideSplash();
            }

            @Override
            public void onError(MMAdError error) {
                Log.i(Constants.TAG, "showSplashAd onError:" + error.toString());
                hideSplash();
            }
        });
    }

    public void hideSplash()
    {
        mSplashContainer.setVisibility(View.GONE);
    }

    /**
     * False until the first showBanner that finds a loaded banner. That call loads a new banner
     * and shows it after a delay; later calls show at once.
     */
    boolean isFirstLoad=false;

    void loadBanner( )
    {
        // Empties the container so a new banner does not sit beside the old one's views.
        mBannerContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;//是否支持深度链接
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mBannerContainer);
        adConfig.setBannerActivity(mActivity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.i(Constants.TAG, "loadBanner onBannerAdLoadError:" + mmAdError.toString());
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first banner is kept. The previous one is destroyed before it is
                // replaced, and mIsShowBanner is reset so showBannerAd will show the new one. A
                // load error keeps the old banner.
                if (ads != null && ads.size() > 0) {
                    if(mBannerAd != null)
                    {
                        mBannerAd.destroy();
                    }
                    mBannerAd = ads.get(0);
                    mIsShowBanner=false;
                    Log.i(Constants.TAG, "loadBanner onBannerAdLoaded");

                } else {
                    Log.i(Constants.TAG, "loadBanner onBannerAdLoaded empty");
                }

            }
        });
    }

    //加载信息流
    public void loadNativeBanner() {
        // Requests one 240x240 feed ad; the result goes into mNativeAd, and an empty list is
        // stored as an error.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;//请求广告数量
        mAdNative.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mNativeAdError.setValue(mmAdError);
                Log.i(Constants.TAG, "loadNativeBanner onFeedAdLoadError:" + mmAdError.toString());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    mNativeAdError.setValue(new MMAdError(-100));
                    Log.i(Constants.TAG, "loadNativeBanner onFeedAdLoaded null:");
                } else {
                    mNativeAd.setValue(list.get(0));
                    Log.i(Constants.TAG, "loadNativeBanner onFeedAdLoaded:");
                }
            }
        });
    }

    //显示信息流
    public void showNativeBanner(boolean isMistake,float y) {
        // isMistake and y choose the box height in updateNativeMistake. With no box or no loaded
        // ad, this only starts a load, so the banner appears on a later call.
        Log.d(Constants.TAG, "showNativeBanner  isMistake："+isMistake+"   y:"+y);

        isShowNative=true;
        MMFeedAd ad = mNativeAd.getValue();
        if (mNativeBox != null && ad != null) {
            // Counts shows for the refresh check in hideNativeBanner.
            mShowNativeTimes++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The box and container are sized before they are filled, so the ad is
                    // registered on views that already have their final height.
                    mActivity.updateNativeBannerHeight();
                    mActivity.updateNativeMistake(isMistake,y);

                    String title = ad.getTitle();
                    String desc = ad.getDescription();
                    String imageUrl = getImageUrl(ad);
                    String advertiserName = ad.getBrand();
                    String callToAction = ad.getCTAText();
                    String logoUrl = ad.getIcon() == null ? "" : ad.getIcon().getUrl();
                    String patternType = ad.getPatternType() + " ";
                    String msg = "广告标题:" + title + "\n" +
                            "广告描述:" + desc + "\n" +
                            "广告主图:" + imageUrl + "广告标识:" + advertiserName + "\n" +
                            "操作按钮文案:" + callToAction + "\n" +
                            "广告图标:" + logoUrl + "\n" +
                            "广告类别:" + patternType + getAdStyleName(ad.getPatternType()) + "\n" +
                            "广告类型:" + getInteractType(ad.getInteractionType()) + "\n";
                    Log.d(Constants.TAG, msg);

                    TextView markTextView = mNativeContainer.findViewById(getId("ad_flag", "id"));
                    markTextView.setText(ad.getBrand());

                    TextView titleTextView = mNativeContainer.findViewById(getId("native_banner_title", "id"));
                    titleTextView.setText(ad.getTitle());

                    Button closeButton =mNativeContainer.findViewById(getId("native_banner_close", "id"));
                    // A new listener replaces the old one on each show; closing hides the box and
                    // button and tells script, but keeps the ad for reuse.
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mNativeBox.setVisibility(View.GONE);
                            mNativeDownloadButton.setVisibility(View.GONE);
                            delayCallJS("cc.plat.closeNative()");
                        }
                    });
                    ImageView imageView = mNativeContainer.findViewById(getId("banner_image", "id"));
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        String adImageUrl = ad.getImageList().get(0).getUrl();
                        //渲染广告主图到imageview
                        Log.i(Constants.TAG, "native banner:" + adImageUrl);
                        Glide.with(AppActivity.mActivity).load(adImageUrl).into(imageView);
                    }

                    // hideNative is true while an insert has the banners hidden, so the box stays
                    // hidden here and closeNativeInsertShowBanner reveals it when the insert
                    // closes.
                    if(!hideNative) {
                        mNativeBox.setVisibility(View.VISIBLE);
                    }
                    if(Constants.SHOW_NATIVE_BUTTON)
                    {
                        mNativeDownloadButton.setVisibility(View.VISIBLE);
                    }else {
                        mNativeDownloadButton.setVisibility(View.GONE);
                    }


                    List<View> clickViews = new ArrayList<>();
                    //注册整个布局
                    clickViews.add(mNativeBox);
                    ArrayList<View> creativeViews = new ArrayList<>();
                    //获取ViewGroup.LayoutParams() of your view and set the width and height as 0.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                    // The whole box is registered as the click area; no creative views are passed,
                    // and a 0x0 layout param is passed as well.
                    ad.registerView(getContext(), mNativeBox, mNativeContainer, clickViews,
                            creativeViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                    Log.i(Constants.TAG, "native banner onAdShown:");
                                }
                                @Override
                                public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                                    Log.i(Constants.TAG, "native banner onAdError:" + mmAdError.toString());
                                }
                                @Override
                                public void onAdClicked(MMFeedAd ad) {
                                    Log.i(Constants.TAG, "native banner onAdClicked:");
                                    mNativeBox.setVisibility(View.GONE);
                                    mNativeDownloadButton.setVisibility(View.GONE);
                                    // Setting the counter to BANNER_FRESH_COUNT makes
                                    // BANNER_FRESH_COUNT % BANNER_FRESH_COUNT equal 0, so a
                                    // hideNativeBanner that runs next loads a new ad in place of
                                    // the clicked one.
                                    mShowNativeTimes=Constants.BANNER_FRESH_COUNT;
                                    delayCallJS("cc.plat.onMistakeClick()");
                                }
                            }, null);
                }
            });

        } else {
            loadNativeBanner();
        }
    }

    /**
     * Joins every image URL, each followed by a newline; the result is used only in the log
     * message.
     */
    private String getImageUrl(MMFeedAd ad) {
        List<MMAdImage> imageList = ad.getImageList();
        StringBuilder imageUrl = new StringBuilder();
        for (MMAdImage image : imageList) {
            imageUrl.append(image.getUrl() + "\n");
        }
        return imageUrl.toString();
    }

    /**
     * Turns the SDK interaction code into a label for the log.
     */
    private String getInteractType(int type) {
        switch (type) {
            case 1:
                return "download";
            case 2:
                return "webpage";
            case 3:
                return "deeplink";
            case 4:
                return "makecall";
            default:
                return "unknown";
        }
    }

    /**
     * Turns the SDK pattern code into a style label for the log.
     */
    private String getAdStyleName(int type) {
        if (type == 1) {
            return "大图";
        } else if (type == 4) {
            return "组图";
        } else if (type == 2) {
            return "小图";
        } else {
            return "未知";
        }
    }

    public void showBanner() {

        // With no banner loaded yet, the call only starts a load and shows nothing.
        if(mBannerAd == null) {

            loadBanner();
            return;
        }
        // Marks the standard banner as the current style; the delayed show below checks this, so a
        // native banner requested in the meantime wins.
        isShowNative=false;
        Log.i(Constants.TAG, "99999999999999999999 1");
        if(mIsCloseBanner)
        {
            Log.i(Constants.TAG, "99999999999999999999 2");
            return;
        }
        Log.i(Constants.TAG, "99999999999999999999 3 "+isFirstLoad);
        mShowBannerTimes++;
        // On the first show, a new banner is loaded and shown after 1000 ms, and only if no insert
        // has hidden the banners and no native banner was requested in that time. showBannerAd
        // shows whatever mBannerAd holds at that moment.
        if(!isFirstLoad)
        {
            Log.i(Constants.TAG, "99999999999999999999 4");
            isFirstLoad=true;
            loadBanner();

            // new Handler() uses the calling thread's Looper, so this has to be called on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(Constants.TAG, "show banner1:" );
                    if (mBannerContainer != null && !hideBanner && !isShowNative) {
                        Log.d(Constants.TAG, "show banner2:" );
                        mBannerContainer.setVisibility(View.VISIBLE);
                        showBannerAd();
                    }
                }

            },1000);

        }else
        {
            Log.i(Constants.TAG, "99999999999999999999 5  "+mBannerContainer+"  "+hideBanner);
            // The frame stays hidden while an insert has it hidden, but showBannerAd still runs so
            // the banner is ready when the frame is restored.
            if(mBannerContainer != null&&!hideBanner) {
                Log.i(Constants.TAG, "99999999999999999999 7");
                mBannerContainer.setVisibility(View.VISIBLE);
            }
            Log.i(Constants.TAG, "99999999999999999999 6");
            showBannerAd();
        }


    }

    /**
     * Shows mBannerAd into its container at most once until mIsShowBanner is reset.
     */
    public void showBannerAd()
    {
        Log.i(Constants.TAG, "99999999999999999999 9"+mIsShowBanner+" "+mBannerAd);
        if(!mIsShowBanner&&mBannerAd!=null) {
            Log.i(Constants.TAG, "99999999999999999999 10");
            mIsShowBanner = true;
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdShow() {
                    Log.i(Constants.TAG, "showBanner onAdShow");
                }

                @Override
                public void onAdRenderFail(int i, String s) {
                    Log.i(Constants.TAG, "showBanner onAdRenderFail");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(Constants.TAG, "showBanner onAdDismissed");
                    // A dismissed banner forces a refresh on the next hideBanner and lets script
                    // know it closed.
                    mShowBannerTimes=Constants.BANNER_FRESH_COUNT;
                    delayCallJS("cc.plat.closeNative()");
                }

                @Override
                public void onAdClicked() {
                    Log.i(Constants.TAG, "showBanner onAdClicked");
                    mShowBannerTimes=Constants.BANNER_FRESH_COUNT;
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resetting mIsShowBanner lets the same banner be shown again. Once mShowBannerTimes reaches
     * BANNER_FRESH_COUNT, the banner is destroyed, the counter goes back to 0 and a new banner
     * loads. For example, with a count of 3, the hide after the third show reloads.
     */
    public void hideBanner() {

        mIsShowBanner = false;
        mBannerContainer.setVisibility(View.GONE);

        if(mShowBannerTimes>=Constants.BANNER_FRESH_COUNT)
        {
            mShowBannerTimes=0;
            if(mBannerAd != null)
            {
                mBannerAd.destroy();
                mBannerAd=null;
            }
            loadBanner();
        }
    }

    /**
     * Drops the current banner, so the next showBanner finds no ad, starts a load and returns.
     */
    public void ChangeStyle()
    {
        if(mBannerAd != null)
        {
            mBannerAd.destroy();
            mBannerAd=null;
        }
        mIsShowBanner=false;
        isShowNative=false;
    }

    /**
     * Hides the native banner. A new ad is loaded each time the show count is a multiple of
     * BANNER_FRESH_COUNT, including 0 when no ad was ever shown, so every hide before the first
     * show starts a load.
     */
    public void hideNativeBanner()
    {
        isShowNative=false;
        if(mNativeBox != null)
        {
            mNativeBox.setVisibility(View.GONE);
            mNativeDownloadButton.setVisibility(View.GONE);
        }

        if((mShowNativeTimes % Constants.BANNER_FRESH_COUNT) == 0) {
            Log.i(Constants.TAG, "mShowNativeTimes loadNativeBanner "+mShowNativeTimes);
            loadNativeBanner();
        }
    }

    /**
     * Set when an insert hides a visible native box or banner frame, and read and cleared by
     * closeNativeInsertShowBanner.
     */
    private  boolean hideNative=false;
    private  boolean hideBanner=false;
    public void showNativeInsertHideBanner()
    {
       // Both flags are cleared first, so only views visible right now are recorded and later
       // restored.
       hideNative=false;
       hideBanner=false;
        if(mNativeBox != null&&mNativeBox.getVisibility()==View.VISIBLE)
        {
            hideNative=true;
            mNativeBox.setVisibility(View.GONE);
            mNativeDownloadButton.setVisibility(View.GONE);
        }

        if(mBannerContainer != null&&mBannerContainer.getVisibility()==View.VISIBLE)
        {
            hideBanner=true;
            mBannerContainer.setVisibility(View.GONE);
        }
 }

    /**
     * Restores only what showNativeInsertHideBanner hid, then clears the flags. A second call does
     * nothing, which matters because the insert's click path and close button can both lead here.
     */
    public void closeNativeInsertShowBanner()
    {
        if(hideNative&&mNativeBox != null)
        {
            mNativeBox.setVisibility(View.VISIBLE);
            if(Constants.SHOW_NATIVE_BUTTON)
            {
                mNativeDownloadButton.setVisibility(View.VISIBLE);
            }else {
                mNativeDownloadButton.setVisibility(View.GONE);
            }
        }
        if(hideBanner&&mBannerContainer != null)
        {
            mBannerContainer.setVisibility(View.VISIBLE);
        }
        hideNative=false;
        hideBanner=false;
    }

    /**
     * Counts native banner shows; hideNativeBanner compares it with BANNER_FRESH_COUNT.
     */
    private int mShowNativeTimes = 0;

    /**
     * Loads through the same loader object as the native banner, but the result goes to
     * mNativeInsertAd.
     */
    public void loadNativeInsert() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;//请求广告数量
        mAdNativeInsert.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mNativeInsertAdError.setValue(mmAdError);
                Log.i(Constants.TAG, "loadNativeInsert onFeedAdLoadError:" + mmAdError.toString());
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    mNativeInsertAdError.setValue(new MMAdError(-100));
                    Log.i(Constants.TAG, "loadNativeInsert onFeedAdLoaded null:");
                } else {
                    mNativeInsertAd.setValue(list.get(0));
                    Log.i(Constants.TAG, "loadNativeInsert onFeedAdLoaded:");
                }
            }
        });
    }


    public void showNativeInsert() {

        // Same video guard as the other full-screen formats. With no loaded ad or container, only
        // a load starts.
        if(mIsVideo)
        {
            return;
        }

        MMFeedAd ad = mNativeInsertAd.getValue();
        Log.i(Constants.TAG, "showNativeInsert 原生插屏广告");
        if (mNativeInsertContainer != null && ad != null) {
            showNativeInsertHideBanner();
            Log.i(Constants.TAG, "showNativeInsert 原生插屏广告1");
            // Counts insert shows. The close button reloads when this is a multiple of
            // BANNER_FRESH_COUNT, and otherwise the same ad is shown again next time.
            mShowNativeInsertTimes++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String title = ad.getTitle();
                    String desc = ad.getDescription();
                    String imageUrl = getImageUrl(ad);
                    String advertiserName = ad.getBrand();
                    String callToAction = ad.getCTAText();
                    String logoUrl = ad.getIcon() == null ? "" : ad.getIcon().getUrl();
                    String patternType = ad.getPatternType() + " ";
                    String msg = "广告标题:" + title + "\n" +
                            "广告描述:" + desc + "\n" +
                            "广告主图:" + imageUrl + "广告标识:" + advertiserName + "\n" +
                            "操作按钮文案:" + callToAction + "\n" +
                            "广告图标:" + logoUrl + "\n" +
                            "广告类别:" + patternType + getAdStyleName(ad.getPatternType()) + "\n" +
                            "广告类型:" + getInteractType(ad.getInteractionType()) + "\n";
                    Log.d(Constants.TAG, msg);

                    TextView markTextView = mNativeInsertContainer.findViewById(getId("ad_flag", "id"));
                    markTextView.setText(ad.getBrand());

                    TextView titleTextView = mNativeInsertContainer.findViewById(getId("native_banner_title", "id"));
                    titleTextView.setText(ad.getTitle());

                    Button closeButton =mNativeInsertContainer.findViewById(getId("native_banner_close", "id"));
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The banners are restored before the insert views are hidden, then a
                            // reload is started when the count is due.
                            closeNativeInsertShowBanner();
                            mNativeInsertContainer.setVisibility(View.GONE);
                            mNativeInsertBackground.setVisibility(View.GONE);

                            if((mShowNativeInsertTimes % Constants.BANNER_FRESH_COUNT) == 0) {
                                loadNativeInsert();
                            }
                        }
                    });

                    // 拦截背景点击
           mNativeInsertBackground.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

               }
           });

                    ImageView imageView = mNativeInsertContainer.findViewById(getId("banner_image", "id"));
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        String adImageUrl = ad.getImageList().get(0).getUrl();
                        //渲染广告主图到imageview
                        Log.i(Constants.TAG, "native banner:" + adImageUrl);
                        Glide.with(AppActivity.mActivity).load(adImageUrl).into(imageView);
                    }

                    mNativeInsertContainer.setVisibility(View.VISIBLE);
                    mNativeInsertBackground.setVisibility(View.VISIBLE);

                    List<View> clickViews = new ArrayList<>();
                    //注册整个布局
                    clickViews.add(mNativeInsertContainer);
                    ArrayList<View> creativeViews = new ArrayList<>();
                    //获取ViewGroup.LayoutParams() of your view and set the width and height as 0.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                    // The insert container is passed both as the root and as the ad view, and its
                    // whole area is the click target.
                    ad.registerView(getContext(), mNativeInsertContainer, mNativeInsertContainer, clickViews,
                            creativeViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                    Log.i(Constants.TAG, "native banner onAdShown:");
                                }
                                @Override
                                public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                                    Log.i(Constants.TAG, "native banner onAdError:" + mmAdError.toString());
                                }
                                @Override
                                public void onAdClicked(MMFeedAd ad) {
                                    Log.i(Constants.TAG, "native banner onAdClicked:");
                                    mNativeInsertContainer.setVisibility(View.GONE);
                                    // After the click sets the count to BANNER_FRESH_COUNT, the
                                    // close button's modulo check gives 0, so the clicked ad is
                                    // always replaced.
                                    mShowNativeInsertTimes=Constants.BANNER_FRESH_COUNT;
                                    // A click closes the insert as the close button does, so the
                                    // background goes, the banners come back and a new ad loads.
                                    closeButton.performClick();
                                }
                            }, null);
                }
            });

        } else {

            loadNativeInsert();
        }
    }

    /**
     * Builds a market details URI for packageName and asks PackageManager which activities can
     * open it. Any exception is printed and the call returns without opening anything.
     */
    public void goToAppMarket(String packageName) {
        Log.d(Constants.TAG, "goToAppMarket");
        Context activity = mActivity;
        Uri uri = null;
        try {
            uri = Uri.parse("market://details?id=" + packageName);
            Log.d(Constants.TAG, "goToAppMarket uri：" + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfos.size() > 0) {
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    String packageNames = resolveInfo.activityInfo.packageName;
                    // Only the resolver whose package matches MARKET_PKG_NAME_XIAOMI, compared in
                    // lower case, is launched. If none matches, nothing starts.
                    if (packageNames.toLowerCase().equals(MARKET_PKG_NAME_XIAOMI)) {
                        Intent intentSelf = new Intent(Intent.ACTION_VIEW, uri);
                        ComponentName cn = new ComponentName(packageNames, resolveInfo.activityInfo.name);
                        intentSelf.setComponent(cn);
                        activity.startActivity(intentSelf);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开应用宝网页
    public void goToYingYongBaoWeb(Context context) {
        // Opens a store web page whose query carries this app's package name.
        // FLAG_ACTIVITY_NEW_TASK lets the call work when context is not an activity.
        try {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5 =
     * 28.0, which gives 28.
     */
    public int dip2px(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * BANNER_HEIGHT is given in units of a 720-wide design and scaled to the real screen width; on
     * a 1080-pixel-wide screen, a value of 100 becomes 100 / 720 * 1080 = 150 pixels.
     */
    public void updateNativeBannerHeight()
    {
        float rotationWidth = mScreenWidth;
        float mHeight = Constants.BANNER_HEIGHT / 720.0f * rotationWidth;
        Log.d(Constants.TAG, "height:" + mScreenWidth+"      "+mScreenHeight);
        Log.d(Constants.TAG, "height:" + mHeight);
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) mNativeContainer.getLayoutParams();
        parentParams.height = (int)mHeight;
        mNativeContainer.setLayoutParams(parentParams);
    }
    /**
     * In mistake mode, the box height comes from y plus 40 pixels: y = 200 on a 1080-pixel-wide
     * screen gives 300 + 40 = 340. Otherwise it uses the banner height. The bottom margin is set
     * to -1 in both cases.
     */
    public void updateNativeMistake(boolean isMistake,float y)
    {
        isShowNative=true;

        float rotationWidth = mScreenWidth;
        float mHeight =  y / 720.0f * rotationWidth; // 自定义弹窗高度
        float mHeightBanner= Constants.BANNER_HEIGHT / 720.0f * rotationWidth; // 自定义弹窗高度

        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) mNativeBox.getLayoutParams();
        Log.i(Constants.TAG, "isMistake:" + isMistake+"   y:"+y+"height:"+mHeight);
        parentParams.height = isMistake ? (int)mHeight+40 : (int)mHeightBanner;

        parentParams.bottomMargin= -1;
        Log.d(Constants.TAG, "updateNativeMistake:" + parentParams.height);
        mNativeBox.setLayoutParams(parentParams);

        if(Constants.SHOW_NATIVE_BUTTON)
        {
            mNativeDownloadButton.setVisibility(View.VISIBLE);
        }else {
            mNativeDownloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resizes and reveals the native banner for the current ad without filling its views or
     * registering it again, so it assumes showNativeBanner already set them up; with no loaded ad
     * it does nothing.
     */
    public void updateNativeBanner(boolean isMistake,float y)
    {
        MMFeedAd ad = mNativeAd.getValue();
        if (ad != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mActivity.updateNativeBannerHeight();
                    mActivity.updateNativeMistake(isMistake,y);
                    if(Constants.SHOW_NATIVE_BUTTON)
                    {
                        mNativeDownloadButton.setVisibility(View.VISIBLE);
                    }else {
                        mNativeDownloadButton.setVisibility(View.GONE);
                    }


                    if(!hideNative) {
                        mNativeBox.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brought an existing task to the front closes this new instance, so
        // the game is not started twice.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            finish();
            return;
        }

        // When NetWorkUtil.check returns true, setup stops here. mActivity is then not assigned,
        // and getId and userAgreement depend on it.
        if(NetWorkUtil.check(this)){
            return ;
        }
        // A new instance that is not the root of its task also stops here, before mActivity is
        // set.
        if (!isTaskRoot()){
            return ;
        }
        mActivity=this;

        // Analytics start only when Constants.UMENG_OPEN is set, but onResume and onPause call
        // MobclickAgent either way.
        if(Constants.UMENG_OPEN){
            UMConfigure.setLogEnabled(Constants.DEBUG);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, Constants.UMENG_KEY);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
        initXMSdk();

        // Runs the overlay and ad setup straight away; its mIsAgrree guard keeps any later call
        // from repeating it.
        userAgreement();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // With an empty grantResults array the loop never runs, so allGranted stays true.
        if (requestCode == 1) {

            boolean allGranted = true;

            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    allGranted = false;

                    break;

                }

            }

            if (allGranted)

                Log.e("err", "权限都授权了");
        }

        // Called for every request code; the mSdkInited guard makes it do nothing once
        // userAgreement has run it.
        mActivity.recheckSdk();
    }


    /**
     * Runs once. It creates every loader with its slot id from Constants, calls onCreate on each,
     * then starts the first loads. The order matters because each load method uses its loader and
     * loadVideo reads mUserID.
     */
    protected void recheckSdk() {

        if (mSdkInited) {
            return;
        }

        mSdkInited=true;

        mUserID = JSBridge.getDeviceId();

        // Asks the game-center SDK to request its permissions; the result comes back through
        // onRequestPermissionsResult.
        MiCommplatform.getInstance().requestPermission(this);

        mAdNative = new MMAdFeed(getApplication(), Constants.NATIVE);
        mInterstitialAd = new MMAdFullScreenInterstitial(getApplication(), Constants.INSERT);
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), Constants.VIDEO);
        mAdSplash = new MMAdSplash(getApplication(), Constants.SPLASH);
        mAdBanner = new MMAdBanner(getApplication(), Constants.BANNER);

        mFullScreenAd = new MMAdFullScreenInterstitial(getApplication(), Constants.FULL);
        // The native insert shares the native banner's loader object, so only six loaders are
        // created and five onCreate calls are made here.
        mAdNativeInsert=mAdNative;

        mAdSplash.onCreate();
        mAdBanner.onCreate();
        mInterstitialAd.onCreate();
        mAdRewardVideo.onCreate();
        mFullScreenAd.onCreate();
        mAdNative.onCreate();

        loadInsert();
        loadVideo();
        loadBanner();
        loadFullAd();
        loadNativeBanner();
        loadNativeInsert();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when session is non-empty; the SDK exit dialog then runs, and the
        // process is killed when its listener reports 10001. Otherwise the key goes to the
        // superclass.
        if ((keyCode==KeyEvent.KEYCODE_BACK)&&!TextUtils.isEmpty(session)){
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if (code == 10001){
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;

        }else {
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
        // Returning to the activity, for example after a video, always clears the video guard so
        // inserts can show again, then tells script the game resumed and checks the network.
        if(mIsVideo)
        {
            mIsVideo=false;
        }
        delayCallJS("cc.plat.onResume()");

        MobclickAgent.onResume(this);
        chcekNetWork();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {

        super.onDestroy();

        if (!isTaskRoot()){
        }
    }

    /**
     * True while the native banner is the requested style; showBanner clears it, and the delayed
     * banner show checks it so the two styles do not appear together.
     */
    boolean isShowNative=false;


    /**
     * Scans the installed-package list for an exact package-name match.
     */
    public boolean isAvilible(Context context, String packageName) {
        System.out.println("是否安装判断");
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals(packageName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Launches the app when it is installed; otherwise storeURL is opened with ACTION_VIEW.
     */
    public void isInstallApp(String packageName,String storeURL) {
        System.out.println("是否安装packageName："+packageName);
        //packageName 需要判断的APP包名。
        boolean isInstalled = isAvilible(this, packageName);
        if (isInstalled) {
            System.out.println("已安装");
            Intent LaunchIntent = this.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            startActivity(LaunchIntent);
        } else {
            System.out.println("未安装");
            Uri uri = Uri.parse(storeURL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Counts native insert shows for the reload check in its close button.
     */
    private int mShowNativeInsertTimes = 0;

    /**
     * The result of the check is not used here.
     */
    public void chcekNetWork(){
        NetWorkUtil.check(this);
    }

    // 延时后在GL线程执行JS
    public void delayCallJS(final String js) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        }, 300);
    }

}
