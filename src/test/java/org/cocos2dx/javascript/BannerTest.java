/*
 * Drives the banner through JSBridge and watches native_banner_frame: the first show appears only
 * after a delay, later shows reuse the same child view, and the view is dropped and replaced after
 * Constants.BANNER_FRESH_COUNT shows, after a click, or after ChangeStyle.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class BannerTest extends ActivityTestBase {

    @Test
    public void firstShowLoadsAndShowsAfterASecondThenHideAndShowReuseIt() {
        launch();
        ViewGroup frame = (ViewGroup) view("native_banner_frame");
        JSBridge.showBanner();
        // The first banner shows after 1000 ms, so right after the call the frame is still hidden.
        assertEquals(View.GONE, frame.getVisibility());
        idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        View shown = frame.getChildAt(0);

        JSBridge.hideBanner();
        idle();
        assertEquals(View.GONE, frame.getVisibility());
        JSBridge.showBanner();
        idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertSame(shown, frame.getChildAt(0));
    }

    @Test
    public void nativeBannerShownBeforeTheFirstSecondKeepsTheBannerHidden() {
        launch();
        JSBridge.showBanner();
        JSBridge.showNativeBanner(false, 0);
        idle();
        assertEquals(View.GONE, view("native_banner_frame").getVisibility());
    }

    @Test
    public void hideRefreshesAfterFreshCountShowsOrAClick() {
        launch();
        ViewGroup frame = (ViewGroup) view("native_banner_frame");
        JSBridge.showBanner();
        idle();
        View first = frame.getChildAt(0);
        // Starts at 1 because the first show counts: with a count of 3, two more hide-and-show
        // rounds keep the same view.
        for (int i = 1; i < Constants.BANNER_FRESH_COUNT; i++) {
            JSBridge.hideBanner();
            JSBridge.showBanner();
            idle();
            assertSame(first, frame.getChildAt(0));
        }
        JSBridge.hideBanner();
        // The hide that reaches the count removes the view at once, before the looper runs.
        assertEquals(0, frame.getChildCount());
        idle();
        JSBridge.showBanner();
        idle();
        View second = frame.getChildAt(0);
        assertNotSame(first, second);

        // A click makes the very next hide drop the banner, without waiting for the count.
        second.performClick();
        JSBridge.hideBanner();
        idle();
        JSBridge.showBanner();
        idle();
        assertNotSame(second, frame.getChildAt(0));
    }

    @Test
    public void changeStyleDropsTheBanner() {
        launch();
        ViewGroup frame = (ViewGroup) view("native_banner_frame");
        JSBridge.showBanner();
        idle();
        JSBridge.ChangeStyle();
        assertEquals(0, frame.getChildCount());
        // The first show after ChangeStyle leaves the frame empty; only the second fills it.
        JSBridge.showBanner();
        idle();
        assertEquals(0, frame.getChildCount());
        JSBridge.showBanner();
        idle();
        assertEquals(1, frame.getChildCount());
    }
}
