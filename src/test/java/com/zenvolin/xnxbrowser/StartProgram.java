/*
 * Drives the app from its launcher entry under Robolectric with native graphics. It starts the
 * stub server on the stubs/data folder and builds the splash activity from a launcher or view
 * intent. It then keeps building whichever activity the current one starts, until none starts
 * within ten seconds. The last screen's visible texts and web page addresses are printed by a
 * recursive walk of its view tree, and its decor view is drawn into a PNG under target. The
 * polling helpers nextActivity, await and throughSplash are shared with the other tests, and all
 * of them idle the main looper between sleeps so posted work and replies get run.
 */
package com.zenvolin.xnxbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): starts the stub server, runs the launcher under Robolectric,
 * follows the activities it starts, and prints what the last screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        server.StubServer.start(new java.io.File("stubs/data"));
        // The url system property, when set, turns the launch into a VIEW intent for that address;
        // when it is empty the launch stays a plain launcher MAIN intent.
        String url = System.getProperty("url", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (!url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        intent.setClassName(BrowserApp.instance, "com.zenvolin.xnxbrowser._browser2.splash.SplashActivity");
        // The class is loaded by name from the intent's component, so the same building code
        // serves whatever class the intent names.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Each round replaces activity with the one just started. The loop ends only when
        // nextActivity gives null after ten seconds with no new start, so every run waits that
        // long at the end.
        for (Intent next; (next = nextActivity(activity)) != null; ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Runs what the last activity posted during setup before its views are read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects a zero size, which a decor
        // view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** Waits up to ten seconds, running the main looper, for the activity to start another. */
    static Intent nextActivity(Activity activity) throws InterruptedException {
        // 100 rounds with a 100 ms sleep give the ten seconds. getNextStartedActivity removes the
        // intent it returns, so the same start is never reported twice.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Runs the main looper for up to ten seconds until done holds, then asserts it. */
    static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so a condition that already holds costs no sleep.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One last idle runs work posted during the final sleep before the assertion reads done
        // again.
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(what, done.getAsBoolean());
    }

    /** The app's start for the intent: the splash screen (which stores the settings) and the screen it opens next. */
    static Intent throughSplash(Intent launch) throws InterruptedException {
        // Returns null when the splash starts nothing within ten seconds.
        return nextActivity(Robolectric.buildActivity(com.zenvolin.xnxbrowser._browser2.splash.SplashActivity.class, launch).setup().get());
    }

    /**
     * An invisible view is skipped together with its whole subtree. Otherwise it prints non-empty
     * TextView texts and the last URL loaded into each WebView, depth first in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof WebView) {
            System.out.println("Page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
