/*
 * Gives every activity test the same harness: @Before diverts System.out into a buffer, launch
 * runs AppActivity through Robolectric, idle and keepAdsAnHour advance the paused main looper, and
 * calls and logged read back what the activity printed and logged. @After puts stdout back and
 * clears the static AppActivity.mActivity and Glide, so no test sees the previous test's activity
 * or image loads.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as Android does and records the cc.plat calls that reach the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void recordPrinted() {
        stdout = System.out;
        // Autoflush is on so each println reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void reset() {
        System.setOut(stdout);
        AppActivity.mActivity = null;
        Glide.tearDown();
    }

    protected void launch() {
        // setup runs create, start and resume and makes the window visible.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs the main looper past delayCallJS's 300 ms and the first banner's 1000 ms. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Runs the main looper past the ad stand-ins' expiry. */
    protected static void keepAdsAnHour() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
    }

    /** The cc.plat calls printed since the last call, in order. */
    protected String calls() {
        // Only lines starting with cc.plat. are kept: printed lines cc.plat.onFullShow() and
        // cc.plat.onFullOver() give "cc.plat.onFullShow() cc.plat.onFullOver()", and no such line
        // gives an empty string; the reset makes the next call see only newer output.
        String text = printed.toString();
        printed.reset();
        StringBuilder calls = new StringBuilder();
        for (String line : text.split("\n")) {
            if (line.startsWith("cc.plat.")) {
                calls.append(line.trim()).append(' ');
            }
        }
        return calls.toString().trim();
    }

    /** Runs the main looper one task at a time until AppActivity has logged the message. */
    protected static void runUntilLogged(String message) {
        // Stops right after the task that logged the message, so tasks it posted, such as a
        // reload, have not run yet.
        while (ShadowLog.getLogsForTag(Constants.TAG).stream().noneMatch(log -> log.msg.equals(message))) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    protected static long logged(String message) {
        // Counts every log under Constants.TAG in this test that equals message exactly.
        return ShadowLog.getLogsForTag(Constants.TAG).stream().filter(log -> log.msg.equals(message)).count();
    }

    protected View view(String name) {
        return activity.findViewById(AppActivity.getId(name, "id"));
    }

    protected static String text(View parent, String name) {
        return ((TextView) parent.findViewById(AppActivity.getId(name, "id"))).getText().toString();
    }

    /** The ad image in parent, once Glide has had the time to load it. */
    protected static ImageView image(View parent) throws InterruptedException {
        ImageView image = parent.findViewById(AppActivity.getId("banner_image", "id"));
        // Glide decodes on its own threads and posts the result to the main looper, so this waits
        // up to 100 × 20 ms of real time, idling the looper each round, and returns the view even
        // if no drawable came.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image;
    }
}
