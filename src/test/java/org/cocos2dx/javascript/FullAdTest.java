/*
 * Checks that a full-screen ad prints onFullShow then onFullOver, and that closing one loads the
 * next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FullAdTest extends ActivityTestBase {

    @Test
    public void showFullAdTellsTheScriptAndReloadsOnClose() {
        launch();
        calls();
        JSBridge.showFullAd();
        idle();
        assertEquals("cc.plat.onFullShow() cc.plat.onFullOver()", calls());
        JSBridge.showFullAd();
        idle();
        assertEquals("cc.plat.onFullShow() cc.plat.onFullOver()", calls());
    }

    @Test
    public void withNoneLoadedOnlyALoadStarts() {
        launch();
        calls();
        JSBridge.showFullAd();
        // Stops right after the close, before the reload finishes, so the second call finds
        // nothing loaded and prints nothing.
        runUntilLogged("showFullAd onAdClosed");
        JSBridge.showFullAd();
        idle();
        assertEquals("cc.plat.onFullShow() cc.plat.onFullOver()", calls());
    }
}
