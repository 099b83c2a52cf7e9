// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    // How long the splash counts down before it dismisses itself.
    static final long COUNTDOWN_MS = 3000;

    public MMAdSplash(Context context, String tagId) {
    }

    public void onCreate() {
    }

    // Shows a plain splash in the container, then dismisses it as a player who waits.
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        ViewGroup container = config.getSplashContainer();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            TextView view = new TextView(container.getContext());
            view.setText("开屏广告");
            view.setTextSize(32);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(106, 27, 154));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onAdDismissed();
            }, COUNTDOWN_MS);
        });
    }
}
