// Stand-in for the Cocos2d-x engine's activity: it only gives the project's code the members it
// calls. No engine, scene or render thread runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    // No render thread: the task runs on the main thread.
    public void runOnGLThread(Runnable runnable) {
        // Runs the task on the main thread here, unlike Cocos2d-x, which queues it on its GL
        // thread.
        runOnUiThread(runnable);
    }
}
