// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.LoadedAd;

public class MMFullScreenInterstitialAd extends LoadedAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    // Plays as a player who watches to the end and closes the ad, unless the ad has expired.
    public void showAd(Activity activity) {
        FullScreenInterstitialAdInteractionListener l = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        if (expired()) {
            handler.post(() -> l.onAdRenderFail(this, -1, "ad expired"));
            return;
        }
        handler.post(() -> l.onAdShown(this));
        handler.post(() -> l.onAdVideoComplete(this));
        handler.post(() -> l.onAdClosed(this));
    }
}
