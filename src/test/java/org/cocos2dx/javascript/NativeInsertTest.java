/*
 * Checks the native interstitial: native_insert_container shows over native_insert_full while the
 * banner and native banner are hidden, and the close button or a tap on the ad hides both layers
 * and brings back what was hidden. A tap on the ad also makes the next show load a new ad, while
 * closing does so every Constants.BANNER_FRESH_COUNT shows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;

public class NativeInsertTest extends ActivityTestBase {

    @Test
    public void showsOverTheGameAndCloseRestoresBannerAndNative() throws Exception {
        launch();
        JSBridge.showBanner();
        idle();
        JSBridge.showNativeBanner(false, 0);
        idle();
        View insert = view("native_insert_container");
        View background = view("native_insert_full");

        JSBridge.showNativeInsert();
        idle();
        assertEquals(View.VISIBLE, insert.getVisibility());
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals("广告", text(insert, "ad_flag"));
        assertEquals(true, text(insert, "native_banner_title").startsWith("信息流广告"));
        assertNotNull(image(insert).getDrawable());
        assertEquals(View.GONE, view("native_banner_frame").getVisibility());
        assertEquals(View.GONE, view("native_banner_container").getVisibility());

        // A tap on the background outside the ad does not close it.
        background.performClick();
        assertEquals(View.VISIBLE, insert.getVisibility());

        insert.findViewById(AppActivity.getId("native_banner_close", "id")).performClick();
        // Closing works at once, with no looper run needed.
        assertEquals(View.GONE, insert.getVisibility());
        assertEquals(View.GONE, background.getVisibility());
        assertEquals(View.VISIBLE, view("native_banner_frame").getVisibility());
        assertEquals(View.VISIBLE, view("native_banner_container").getVisibility());
    }

    @Test
    public void clickClosesTheInsertRestoresBannerAndReloads() {
        launch();
        JSBridge.showBanner();
        idle();
        View insert = view("native_insert_container");
        JSBridge.showNativeInsert();
        idle();
        String title = text(insert, "native_banner_title");

        // A tap on the ad closes it and restores the banner at once; the reload runs on the next
        // idle.
        insert.performClick();
        assertEquals(View.GONE, insert.getVisibility());
        assertEquals(View.GONE, view("native_insert_full").getVisibility());
        assertEquals(View.VISIBLE, view("native_banner_frame").getVisibility());
        idle();
        JSBridge.showNativeInsert();
        idle();
        assertNotEquals(title, text(insert, "native_banner_title"));
    }

    @Test
    public void closeReloadsEveryFreshCountShows() {
        launch();
        View insert = view("native_insert_container");
        View close = insert.findViewById(AppActivity.getId("native_banner_close", "id"));
        JSBridge.showNativeInsert();
        idle();
        String title = text(insert, "native_banner_title");
        // With a count of 3, the first show plus two close-and-show rounds keep the same ad; the
        // next close reloads it.
        for (int i = 1; i < Constants.BANNER_FRESH_COUNT; i++) {
            close.performClick();
            JSBridge.showNativeInsert();
            idle();
            assertEquals(title, text(insert, "native_banner_title"));
        }
        close.performClick();
        idle();
        JSBridge.showNativeInsert();
        idle();
        assertNotEquals(title, text(insert, "native_banner_title"));
    }
}
