/*
 * Checks that an interstitial hides the banner and native banner while it shows, restores only
 * those that were visible whether it closes or fails to render, and is replaced by a new load each
 * time.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class InsertTest extends ActivityTestBase {

    @Test
    public void showInsertHidesBannerAndNativeWhileShownAndReloads() {
        launch();
        JSBridge.showBanner();
        idle();
        JSBridge.showNativeBanner(false, 0);
        idle();
        View banner = view("native_banner_frame");
        View nativeBox = view("native_banner_container");

        JSBridge.showInsert();
        // Hidden within the showInsert call itself, since the test already runs on the UI thread.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, nativeBox.getVisibility());
        idle();
        assertEquals(1, logged("showInsert onAdShown"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, nativeBox.getVisibility());

        JSBridge.showInsert();
        idle();
        assertEquals(2, logged("showInsert onAdShown"));
    }

    @Test
    public void renderFailRestoresTheBannerAndLoadsAFreshInsert() {
        launch();
        JSBridge.showBanner();
        idle();
        // An hour on the looper outlasts the loaded ads, so the next insert fails to render.
        keepAdsAnHour();
        JSBridge.showInsert();
        idle();
        assertEquals(View.VISIBLE, view("native_banner_frame").getVisibility());
        JSBridge.showInsert();
        idle();
        // Only the insert loaded after the failure was shown.
        assertEquals(1, logged("showInsert onAdShown"));
    }

    @Test
    public void closeRestoresOnlyWhatWasVisible() {
        launch();
        JSBridge.showBanner();
        idle();
        JSBridge.showInsert();
        idle();
        assertEquals(View.VISIBLE, view("native_banner_frame").getVisibility());
        assertEquals(View.GONE, view("native_banner_container").getVisibility());
    }
}
