// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);
    }

    private final String title;
    private final MMAdImage image;

    MMFeedAd(String title, MMAdImage image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "广告描述";
    }

    public String getBrand() {
        return "广告";
    }

    public String getCTAText() {
        return "查看详情";
    }

    public MMAdImage getIcon() {
        return null;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    // 1: large image
    public int getPatternType() {
        return 1;
    }

    // 2: web page
    public int getInteractionType() {
        return 2;
    }

    // Reports shown; a click on any of the click views reports a click.
    public void registerView(Context context, ViewGroup adContainer, View customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }
}
