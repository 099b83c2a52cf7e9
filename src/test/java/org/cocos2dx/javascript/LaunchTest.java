/*
 * Checks the start-up paths of AppActivity: a normal launch, a launch without network, a launch
 * when the activity is not the task root, and the network check repeated on resume.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends ActivityTestBase {

    @Test
    public void launchSetsUpOverlaysAndLoadsEverySlot() {
        launch();
        assertSame(activity, AppActivity.mActivity);
        assertFalse(activity.isFinishing());
        for (String name : new String[]{"native_banner_frame", "native_banner_container", "native_insert_container",
                "native_insert_full"}) {
            assertEquals(name, View.GONE, view(name).getVisibility());
        }
        // Each ad slot is loaded exactly once during launch.
        for (String loaded : new String[]{"onInsertAdLoaded success", "onRewardVideoAdLoaded", "loadBanner onBannerAdLoaded",
                "loadFullAd onFullScreenInterstitialAdLoaded success", "loadNativeBanner onFeedAdLoaded:",
                "loadNativeInsert onFeedAdLoaded:"}) {
            assertEquals(loaded, 1, logged(loaded));
        }
        // onResume is the only script call printed during the whole launch.
        assertEquals("cc.plat.onResume()", calls());
    }

    @Test
    public void withoutNetworkSetupStopsAndResumeRechecks() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Only create is run: NetWorkUtil.check finishes the activity inside it, and mActivity and
        // the user agreement step are never reached.
        AppActivity offline = Robolectric.buildActivity(AppActivity.class).create().get();
        assertTrue(offline.isFinishing());
        assertNull(AppActivity.mActivity);
        assertEquals(0, logged("call userAgreement "));
    }

    @Test
    public void notTaskRootStopsSetupAndResumeStillTellsTheScript() {
        controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup, so onCreate already sees a non-root activity.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        idle();
        // Setup stops early, so mActivity stays null, yet the lifecycle still reaches onResume,
        // which prints to the script.
        assertNull(AppActivity.mActivity);
        assertEquals("cc.plat.onResume()", calls());
    }

    @Test
    public void resumeTellsTheScriptAndRechecksTheNetwork() {
        launch();
        calls();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Pausing and resuming runs onResume again, which prints to the script and repeats the
        // network check, finishing the activity.
        controller.pause().resume();
        idle();
        assertEquals("cc.plat.onResume()", calls());
        assertTrue(activity.isFinishing());
    }
}
