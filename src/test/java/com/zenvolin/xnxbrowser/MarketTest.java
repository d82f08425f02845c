/*
 * Checks the market screen that the browser's home page opens, using the stub server's app list:
 * what the screen shows, how it closes when no list can be had, and which store page each tap
 * starts. Before each test, Retrofit's callbacks are moved to the main thread and frames are
 * paused. From then on, replies and animations progress only through waitFor, which advances the
 * looper clock and also sleeps in real time. Tests either reach the screen through the top sites
 * list or build it directly, then wait for the progress bar to hide before asserting.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class MarketTest {
    /**
     * Store links are this prefix followed by the app's package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * On a device Retrofit hands replies to the main thread (its Platform sees the Dalvik VM), and
     * the market callback loads images with Glide, which requires that thread; on this JVM Retrofit
     * would call back on OkHttp's thread, so its callback executor is set to its Android one.
     */
    @Before
    public void repliesOnTheMainThreadAsOnADevice() throws Exception {
        repliesOnTheMainThread();
        // The featured app's shine restarts whenever it ends: frames must wait for the clock, which
        // waitFor moves on, or running the looper would never end.
        ShadowChoreographer.setPaused(true);
    }

    /** Retrofit's replies go to the main thread (for a test class configured to instrument retrofit2). */
    static void repliesOnTheMainThread() throws Exception {
        // Replaces Retrofit's static callback executor through reflection; it works only because
        // the class config instruments retrofit2.
        ReflectionHelpers.setStaticField(Class.forName("retrofit2.Platform"), "callbackExecutor",
                ReflectionHelpers.callConstructor(Class.forName("retrofit2.AndroidMainExecutor")));
    }

    /** Runs the main looper, 100 ms of clock at a time, until done holds (up to about 5 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms gives the 5 s limit; the real-time sleep lets OkHttp's own
        // thread receive the reply while the looper clock moves on.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One more idle after the loop runs anything posted by the work that made done true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the MARKET top site on the browser's home page and opens the screen it starts. */
    private MarketActivity openFromHomePage() throws Exception {
        StubServer.start(new File("stubs/data"));
        // The ad settings as the splash stores them; under the reply executor and paused frames
        // these tests set up, the splash does not reach the browser screen.
        AdsTest.adSettings();
        // Built straight from an empty intent, after adSettings, because this setup keeps the
        // splash from reaching the browser screen.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup().get();
        // findViewByPosition returns null until the top sites list has laid out position 2, so the
        // click waits for it.
        waitFor(() -> browser.binding.topSitesList.getLayoutManager().findViewByPosition(2) != null);
        browser.binding.topSitesList.getLayoutManager().findViewByPosition(2).performClick();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MarketActivity.class, next).setup().get();
    }

    private static MarketActivity settle(MarketActivity market) throws InterruptedException {
        // The progress bar leaving VISIBLE is taken as the sign that the reply has been handled.
        waitFor(() -> market.progressBar.getVisibility() != View.VISIBLE);
        return market;
    }

    @Test
    public void showsTheFeaturedAppAndTheRest() throws Exception {
        MarketActivity market = settle(openFromHomePage());
        assertEquals(View.GONE, market.progressBar.getVisibility());
        assertEquals("Notes Pad", market.appNameView.getText().toString());
        assertEquals("Example Apps", market.developerView.getText().toString());
        assertEquals("4.5", market.ratingView.getText().toString());
        assertEquals("3.2 MB", market.sizeView.getText().toString());
        // The shine animation must have been started on the featured app's view.
        assertNotNull(market.shineView.getAnimation());
        assertEquals(2, market.appRecycler.getAdapter().getItemCount());
        View row = market.appRecycler.getLayoutManager().findViewByPosition(0);
        assertEquals("Weather Now", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void aServerThatIsDownOrListsNoAppsClosesTheScreen() throws Exception {
        StubServer.start(new File("stubs/data"));
        // Saved so the finally block can point the market back at the stub server's address.
        String served = System.getProperty("appmarket.example");
        int port;
        // Binding to port 0 gets a free port, and closing the socket right away leaves nothing
        // listening there, which stands for a server that is down.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // A 200 reply whose declared length of 2 matches the two-byte body "[]", an app list
            // with no entries.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[]".getBytes());
            }
        });
        empty.start();
        try {
            for (String base : new String[] {"http://127.0.0.1:" + port + "/", "http://127.0.0.1:" + empty.getAddress().getPort() + "/"}) {
                System.setProperty("appmarket.example", base);
                // Built directly, without the home page, so each base is read fresh when the
                // screen starts.
                MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
                waitFor(market::isFinishing);
                assertTrue(market.isFinishing());
                assertEquals(View.GONE, market.progressBar.getVisibility());
            }
        } finally {
            empty.stop(0);
            System.setProperty("appmarket.example", served);
        }
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        MarketActivity market = settle(openFromHomePage());
        // The install button opens the featured app's store page; the first list row opens the
        // next app's page.
        market.installButton.performClick();
        Intent install = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(STORE + "org.example.notes", install.getDataString());
        market.appRecycler.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(STORE + "org.example.weather", shadowOf(market).getNextStartedActivity().getDataString());
    }

    @Test
    public void upAndBackCloseWithTheSlide() throws Exception {
        MarketActivity up = settle(openFromHomePage());
        // Up goes through the options item for android.R.id.home, whose finish sets the slide
        // animation checked below.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(R.anim.slide_from_bottom, shadowOf(up).getPendingTransitionEnterAnimationResourceId());
        // A fresh screen is used for back, since the first one is already finishing.
        MarketActivity back = Robolectric.buildActivity(MarketActivity.class).setup().get();
        // Robolectric's Activity.onBackPressed marks the activity finished without calling its
        // finish(), so the slide that finish() sets can be seen only through up here.
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(back.isFinishing());
    }
}
