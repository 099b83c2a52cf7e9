/*
 * Calls are matched by method name and argument count among JSBridge's public methods, so a
 * misspelt name or a wrong count is skipped without error while the looper still runs.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the host that launches AppActivity (create, start, resume). Then each
 * ';'-separated entry of -Dcalls names a JSBridge script method and its arguments, called in turn
 * with the main looper run after each, and the screen is written to target/screen.png.
 * mvn -q test -Dtest=Start -Dcalls="showBanner;showNativeBanner true 200"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        runLooper();
        // An unset property gives one empty entry, and ";;" gives empty ones; both are skipped
        // below.
        for (String call : System.getProperty("calls", "").split(";")) {
            // For example "showNativeBanner true 200" splits into the name and the two words true
            // and 200.
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            for (Method method : JSBridge.class.getMethods()) {
                if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        String word = words[i + 1];
                        // Only boolean and float parameters are converted: Boolean.parseBoolean
                        // gives false for any word but true in any case, Float.parseFloat throws
                        // on a non-number, and other types get the word itself.
                        args[i] = types[i] == boolean.class ? Boolean.parseBoolean(word)
                                : types[i] == float.class ? (Object) Float.parseFloat(word) : word;
                    }
                    System.out.println("> " + call.trim());
                    // The target is null because the JSBridge methods are static.
                    method.invoke(null, args);
                }
            }
            runLooper();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which mvn sets to the project root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Past delayCallJS's 300 ms and the first banner's 1000 ms, then a moment for Glide's threads.
    private static void runLooper() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Real sleeps give Glide's background threads time to post finished images, which each
        // idle then runs.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
