// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): only the members
// that AppActivity calls, delivering one ad per load on the main thread.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private static int loads;
    private final Context context;

    public MMAdFeed(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    // Each load delivers one ad whose image is a plain file, so it loads without a network.
    public void load(MMAdConfig config, FeedAdListener listener) {
        int number = ++loads;
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = new File(context.getCacheDir(), "feed_ad.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFFFF9800);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                listener.onFeedAdLoadError(new MMAdError(-1));
                return;
            }
            listener.onFeedAdLoaded(Collections.singletonList(
                    new MMFeedAd("信息流广告 " + number, new MMAdImage(Uri.fromFile(file).toString()))));
        });
    }
}
