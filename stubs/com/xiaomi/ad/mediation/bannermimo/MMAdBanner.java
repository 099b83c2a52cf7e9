// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Context context, String tagId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        // Always delivers an ad and never calls onBannerAdLoadError, unlike the real SDK, which
        // can fail a load.
        new Handler(Looper.getMainLooper()).post(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }
}
