/*
 * Checks that the back key with nothing else going on finishes the activity, and that two
 * permission results in a row start the reload only once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;

public class BackAndPermissionTest extends ActivityTestBase {

    @Test
    public void backKeyWithNoSessionFinishesAsUsual() {
        launch();
        // A full key press is a down and an up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultRechecksTheSdkOnlyOnce() {
        launch();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        idle();
        // Logs count from launch on, and launch already logs onRewardVideoAdLoaded once, so the
        // results add no second video load.
        assertEquals(1, logged("loadInsert:"));
        assertEquals(1, logged("onRewardVideoAdLoaded"));
    }
}
