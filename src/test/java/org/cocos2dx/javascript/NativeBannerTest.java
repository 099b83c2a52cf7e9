/*
 * Checks native_banner_container: its texts, image and heights after a show, how a close-button
 * tap and a tap on the ad hide it and report to the script, and when the next show brings a new
 * ad.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;

public class NativeBannerTest extends ActivityTestBase {

    @Test
    public void showFillsTheBoxAtTheWorkedOutHeights() throws Exception {
        launch();
        JSBridge.showNativeBanner(true, 200);
        idle();
        View box = view("native_banner_container");
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("广告", text(box, "ad_flag"));
        assertEquals(true, text(box, "native_banner_title").startsWith("信息流广告"));
        assertNotNull(image(box).getDrawable());
        // 320 px wide screen: 200 / 720 × 320 + 40, and the banner height 120 / 720 × 320
        assertEquals(128, box.getLayoutParams().height);
        // Both heights are truncated: 128.9 becomes 128 and 53.3 becomes 53.
        assertEquals(53, view("native_banner").getLayoutParams().height);

        JSBridge.updateNativeBanner(false, 0);
        idle();
        // With isMistake false and y 0 the box shrinks to the banner's own 53 px.
        assertEquals(53, box.getLayoutParams().height);
    }

    @Test
    public void closeButtonAndAdClickHideTheBoxAndTellTheScript() {
        launch();
        View box = view("native_banner_container");
        JSBridge.showNativeBanner(false, 0);
        idle();
        calls();
        box.findViewById(AppActivity.getId("native_banner_close", "id")).performClick();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("cc.plat.closeNative()", calls());

        JSBridge.showNativeBanner(false, 0);
        idle();
        String title = text(box, "native_banner_title");
        // A tap on the box itself, not its close button, counts as an ad click.
        box.performClick();
        idle();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("cc.plat.onMistakeClick()", calls());
        // After a click the next hide reloads, so the next show has another title.
        JSBridge.hideNativeBanner();
        idle();
        JSBridge.showNativeBanner(false, 0);
        idle();
        assertNotEquals(title, text(box, "native_banner_title"));
    }

    @Test
    public void hideReloadsEveryFreshCountShows() {
        launch();
        View box = view("native_banner_container");
        JSBridge.showNativeBanner(false, 0);
        idle();
        String title = text(box, "native_banner_title");
        // As in BannerTest the first show counts, so with a count of 3 two more rounds keep the
        // same ad.
        for (int i = 1; i < Constants.BANNER_FRESH_COUNT; i++) {
            JSBridge.hideNativeBanner();
            JSBridge.showNativeBanner(false, 0);
            idle();
            assertEquals(title, text(box, "native_banner_title"));
        }
        JSBridge.hideNativeBanner();
        idle();
        JSBridge.showNativeBanner(false, 0);
        idle();
        assertNotEquals(title, text(box, "native_banner_title"));
    }
}
