// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.LoadedAd;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd extends LoadedAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    // Plays as a player who watches to the end and closes the ad, unless the video has expired.
    public void showAd(Activity activity) {
        RewardVideoAdInteractionListener l = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        if (expired()) {
            handler.post(() -> l.onAdError(this, new MMAdError(-1)));
            return;
        }
        handler.post(() -> l.onAdShown(this));
        handler.post(() -> l.onAdReward(this, new MMAdReward()));
        handler.post(() -> l.onAdVideoComplete(this));
        handler.post(() -> l.onAdClosed(this));
    }
}
