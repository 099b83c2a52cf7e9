/*
 * Checks the splash ad in splash_ad_container: it appears as one child within 100 ms, goes away by
 * itself once dismissed within the next 5000 ms, and hideSplash hides it at once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;

public class SplashTest extends ActivityTestBase {

    @Test
    public void splashShowsInItsViewAndHidesWhenDismissed() {
        launch();
        ViewGroup splash = (ViewGroup) view("splash_ad_container");
        JSBridge.showSplashAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void hideSplashHidesAShowingSplash() {
        launch();
        JSBridge.showSplashAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // hideSplash acts within the call, as JSBridge runs it straight away on the test's UI
        // thread.
        JSBridge.hideSplash();
        assertEquals(View.GONE, view("splash_ad_container").getVisibility());
    }
}
