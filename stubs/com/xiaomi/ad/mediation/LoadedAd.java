// Stand-in for the Xiaomi ad mediation SDK (an ad service, not rebuilt here): the expiry shared by
// the interstitial and reward video ads.
package com.xiaomi.ad.mediation;

import android.os.SystemClock;

public abstract class LoadedAd {
    // An ad kept longer than this after its load has expired and fails to show.
    private static final long EXPIRY_MS = 30 * 60 * 1000;

    private final long loadedAt = SystemClock.uptimeMillis();

    protected boolean expired() {
        return SystemClock.uptimeMillis() - loadedAt > EXPIRY_MS;
    }
}
