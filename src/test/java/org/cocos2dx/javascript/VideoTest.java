/*
 * Checks rewarded video: a played video prints onVideoShow, onVideoOver and onVideoComplete and
 * loads the next, an expired one prints only onVideoOver and is replaced, and a request while none
 * is loaded holds back other ads until the activity resumes.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class VideoTest extends ActivityTestBase {

    @Test
    public void showVideoTellsTheScriptAndLoadsTheNext() {
        launch();
        calls();
        JSBridge.showVideo();
        idle();
        assertEquals("cc.plat.onVideoShow() cc.plat.onVideoOver() cc.plat.onVideoComplete()", calls());
        JSBridge.showVideo();
        idle();
        assertEquals("cc.plat.onVideoShow() cc.plat.onVideoOver() cc.plat.onVideoComplete()", calls());
    }

    @Test
    public void failedVideoEndsTheRequestAndLoadsAFreshOne() {
        launch();
        keepAdsAnHour();
        calls();
        JSBridge.showVideo();
        idle();
        // The expired video fails, so the script hears only that it is over.
        assertEquals("cc.plat.onVideoOver()", calls());
        JSBridge.showVideo();
        idle();
        assertEquals("cc.plat.onVideoShow() cc.plat.onVideoOver() cc.plat.onVideoComplete()", calls());
    }

    @Test
    public void videoRequestedWithNoneLoadedBlocksOtherAdsUntilResume() {
        launch();
        JSBridge.showVideo();
        runUntilLogged("showVideo onAdClosed");
        // This second request comes before the reload has finished, so it finds no video loaded.
        JSBridge.showVideo();
        idle();
        calls();

        JSBridge.showInsert();
        JSBridge.showFullAd();
        JSBridge.showNativeInsert();
        idle();
        assertEquals("", calls());
        assertEquals(0, logged("showInsert onAdShown"));
        assertEquals(View.GONE, view("native_insert_container").getVisibility());

        // Resuming releases the hold, so the full-screen ad plays after onResume.
        controller.pause().resume();
        JSBridge.showFullAd();
        idle();
        assertEquals("cc.plat.onResume() cc.plat.onFullShow() cc.plat.onFullOver()", calls());
    }
}
