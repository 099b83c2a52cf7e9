/*
 * Checks the store and app-launch helpers by registering resolvers in Robolectric's package
 * manager and reading the intents the activity starts: goToAppMarket opens the details page only
 * through one particular store package, isInstallApp starts the app when it has a launcher
 * activity and otherwise opens the store URL, and goToYingYongBaoWeb opens a web page for the
 * activity's own package.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;

public class StoreTest extends ActivityTestBase {

    @Override
    protected void launch() {
        super.launch();
        // Drops whatever launch started, so getNextStartedActivity returns only what a test call
        // starts.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void addStore(String packageName, Uri data) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // Registered for an ACTION_VIEW intent carrying this data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, data), info);
    }

    @Test
    public void goToAppMarketStartsTheXiaomiStoreOnly() {
        launch();
        Uri details = Uri.parse("market://details?id=com.example.game");
        addStore("com.other.market", details);
        JSBridge.goToAppMarket("com.example.game");
        // A store under any other package is ignored: nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        addStore("com.xiaomi.market", details);
        JSBridge.goToAppMarket("com.example.game");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.xiaomi.market", "com.xiaomi.market.Main"), started.getComponent());
        assertEquals(details, started.getData());
    }

    @Test
    public void isInstallAppLaunchesTheAppOrOpensTheStoreUrl() {
        launch();
        JSBridge.isInstallApp("com.example.game", "https://store.example/game");
        // The game is not installed yet, so the store URL is opened in a view intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://store.example/game", started.getDataString());

        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter makes the package count as installed and
        // launchable.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        JSBridge.isInstallApp("com.example.game", "https://store.example/game");
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void goToYingYongBaoWebOpensThePageOfTheGivenPackage() {
        launch();
        // Called on the activity directly, not through JSBridge; the page is built from the
        // activity's own package name.
        activity.goToYingYongBaoWeb(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=org.cocos2dx.javascript", started.getDataString());
    }
}
