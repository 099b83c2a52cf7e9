// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdClicked();
    }

    private final MMAdConfig config;
    private TextView view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    // Puts a plain banner into the container; a click on it reports a click.
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (view == null) {
            view = new TextView(container.getContext());
            view.setText("Banner 广告");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(21, 101, 192));
        }
        view.setOnClickListener(v -> listener.onAdClicked());
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight));
        }
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
