/*
 * Checks the launch path for a view intent: the splash activity, run against the stub server, must
 * start BrowserActivity within ten seconds. That activity, once set up with the forwarded intent,
 * must load the intent's URL into its web view. Idling the main looper after setup lets the posted
 * load run before the URL is read.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesBrowserScreen() throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = StartProgram.nextActivity(splash);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/", shadowOf(browser.webView).getLastLoadedUrl());
    }
}
