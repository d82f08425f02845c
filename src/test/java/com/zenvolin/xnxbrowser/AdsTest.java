/*
 * Robolectric tests of the ad slots, interstitial callbacks, app-open ad, consent form, exit
 * dialog and terms page. Each test writes AD_SETTINGS through adSettings to switch single slots on
 * or off. It then builds the screen, with StubServer serving stubs/data where needed, and idles
 * the main looper so loads and callbacks finish before it checks visibility and held ad objects.
 * MobileAds.setNoFill, UserMessagingPlatform.setConsentRequired and AppOpenAdManager.suppressed
 * are static switches, so reset() clears all three after every test to keep them out of the next
 * one.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.UserMessagingPlatform;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.adview.AdaptiveBannerAdViewExit;
import com.zenvolin.xnxbrowser._browser2.adview.AdaptiveBannerAdViewHome;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewDownload;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHistory;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHome;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHomeLand;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewProxy;
import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;
import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyActivity;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSite;
import com.zenvolin.xnxbrowser.tos.TosActivity;

import app.browser.ExitDialogFragment;
import app.browser.util.AppOpenAdManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each row is a section name followed by its slot kinds. adSettings writes every pair with an
     * enable flag, so a slot absent from this table can never be turned on by a test.
     */
    private static final String[][] SLOTS = {
            {"splash", "interstitial"}, {"home", "native", "adaptive_banner"}, {"exit", "native", "adaptive_banner"},
            {"top_site", "interstitial"}, {"tab", "interstitial", "native"}, {"history", "native"},
            {"download", "native", "interstitial"}, {"gallery", "native"}, {"proxy", "native", "interstitial"},
            {"bookmark", "native"}, {"clear", "native"}};

    /** Stores AD_SETTINGS as the splash does, with the named slots ("history.native", ...) enabled. */
    static void adSettings(String... enabled) {
        // Builds the JSON by hand. For adSettings("history.native") the history section becomes
        // {"native": {"_id": "history", "enable": true, "mediation": false}}, while every other
        // slot gets enable false.
        StringBuilder json = new StringBuilder("{\"ad_setting\": {");
        for (String[] section : SLOTS) {
            json.append('"').append(section[0]).append("\": {");
            for (int i = 1; i < section.length; i++) {
                // Only an exact section.kind match turns a slot on; called with no arguments,
                // every slot is off.
                boolean on = java.util.Arrays.asList(enabled).contains(section[0] + "." + section[i]);
                json.append('"').append(section[i]).append("\": {\"_id\": \"").append(section[0])
                        .append("\", \"enable\": ").append(on).append(", \"mediation\": false}")
                        .append(i + 1 < section.length ? "," : "");
            }
            json.append("},");
        }
        // Every section was closed with a trailing comma. Dropping the last one before the two
        // closing braces are appended keeps the JSON valid.
        json.setLength(json.length() - 1);
        // commit() writes synchronously, so an activity built right after this call reads the new
        // settings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AD_SETTINGS", json.append("}}").toString()).commit();
    }

    /**
     * Starts the stub server before building the browser so requests made during setup are
     * answered. A null url gives a plain Intent, otherwise an ACTION_VIEW for it. Idling
     * afterwards runs work posted during setup before the caller looks at views.
     */
    private static BrowserActivity browser(String url) throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = url == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    @After
    public void reset() {
        MobileAds.setNoFill(false);
        UserMessagingPlatform.setConsentRequired(false);
        AppOpenAdManager.suppressed = false;
    }

    @Test
    public void adsInitialiseWithTheApp() throws Exception {
        // Polls up to 50 times, 100 ms apart (about 5 s at most), because initialisation finishes
        // asynchronously.
        for (int i = 0; i < 50 && MobileAds.getInitializationStatus() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(MobileAds.getInitializationStatus());
        // The request configuration must carry the app's test device id.
        assertTrue(MobileAds.getRequestConfiguration().getTestDeviceIds().contains("3F406D16A88F48C4E23CE196A9CED438"));
    }

    @Test
    public void historySlotShowsItsAdOrHidesAsTheSettingsSay() {
        // Three builds cover three outcomes. Slot on and filled shows the native view with the
        // test headline; slot on without fill hides it; slot off hides both the ad and its shimmer
        // placeholder.
        adSettings("history.native");
        NativeAdViewHistory slot = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, slot.admobNativeAd.getVisibility());
        assertEquals("Test ad", slot.admobNativeAd.primaryView.getText().toString());

        // From here every load fails, so the slot must hide itself on the error path.
        MobileAds.setNoFill(true);
        slot = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.admobNativeAd.getVisibility());

        adSettings();
        slot = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.admobNativeAd.getVisibility());
        assertEquals(View.GONE, slot.shimmerLayout.getVisibility());
    }

    @Test
    public void downloadSlotFollowsTheDownloadSection() {
        adSettings("download.native");
        NativeAdViewDownload slot = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, slot.admobNativeAd.getVisibility());
        assertNotNull(slot.nativeAd);

        // Only another section's slot is on. This shows the download screen reads just its own
        // section: its ad stays hidden and no NativeAd is kept.
        adSettings("proxy.native");
        slot = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.admobNativeAd.getVisibility());
        assertNull(slot.nativeAd);
    }

    @Test
    public void homeSlotsFollowTheHomeSection() throws Exception {
        adSettings("home.native");
        NativeAdViewHome shown = browser(null).findViewById(R.id.nativeAdHome);
        // Waits on a condition instead of a single idle, because the home native ad becomes
        // visible only once loading completes.
        StartProgram.await("home native ad shown", () -> shown.nativeAd != null && shown.admobNativeAdMedium.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shown.admobNativeAdMedium.getVisibility());
        assertNotNull(shown.nativeAd);

        // Native off, banner on: the native slot hides and the banner loads in its place.
        adSettings("home.adaptive_banner");
        BrowserActivity browser = browser(null);
        NativeAdViewHome slot = browser.findViewById(R.id.nativeAdHome);
        AdaptiveBannerAdViewHome banner = browser.findViewById(R.id.bannerAdHome);
        // One child view in the banner's AdView means the banner ad is in place.
        StartProgram.await("home banner loaded", () -> banner.adView.getChildCount() == 1);
        assertEquals(View.GONE, slot.admobNativeAd.getVisibility());
        assertEquals(View.GONE, slot.admobNativeAdMedium.getVisibility());
        assertEquals(View.GONE, slot.shimmerLayout.getVisibility());
        assertNull(slot.nativeAd);
        assertEquals(1, ((AdaptiveBannerAdViewHome) browser.findViewById(R.id.bannerAdHome)).adView.getChildCount());

        // In landscape the home page holds the landscape slot.
        RuntimeEnvironment.setQualifiers("+land");
        adSettings("home.native");
        // setQualifiers affects activities built afterwards, so this browser inflates the
        // landscape layout and the same id resolves to NativeAdViewHomeLand; otherwise the
        // assignment would throw ClassCastException.
        NativeAdViewHomeLand land = browser(null).findViewById(R.id.nativeAdHome);
        StartProgram.await("landscape native ad shown", () -> land.nativeAd != null && land.admobNativeAdView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, land.admobNativeAdView.getVisibility());
        assertNotNull(land.nativeAd);
    }

    @Test
    public void proxySlotFollowsTheProxySection() throws Exception {
        // This test builds the activity directly rather than through browser(), so the stub server
        // is started here.
        StubServer.start(new File("stubs/data"));
        adSettings("proxy.native");
        NativeAdViewProxy slot = Robolectric.buildActivity(ProxyActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, slot.admobNativeAdView.getVisibility());
        assertNotNull(slot.nativeAd);

        adSettings();
        slot = Robolectric.buildActivity(ProxyActivity.class).setup().get().findViewById(R.id.nativeAd);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.admobNativeAdView.getVisibility());
        assertEquals(View.GONE, slot.shimmerLayout.getVisibility());
        assertNull(slot.nativeAd);
    }

    @Test
    public void browserInterstitialsGoThroughTheirCallbacks() throws Exception {
        adSettings("top_site.interstitial", "tab.interstitial");
        BrowserActivity browser = browser("https://example.org/");
        // With both interstitial slots on, setup has already loaded the full screen ad and the
        // back ad.
        assertNotNull(browser.fullScreenAd);
        assertNotNull(browser.backAd);

        // A top site waits for the full screen ad (kind 0), which goes on to it once closed.
        browser.onTopSiteClick(new TopSite("", "https://example.org/page", "Page", "SITE"));
        // The click takes the ad at once, so the field is cleared before the looper runs the
        // dismissal that loads the page.
        assertNull(browser.fullScreenAd);
        ShadowLooper.idleMainLooper();
        // Checked only after the idle, because navigation happens in the ad's callback, not in the
        // click.
        assertEquals("https://example.org/page", shadowOf(browser.webView).getLastLoadedUrl());

        // The back button waits for the back ad (kind 1), which goes back once closed.
        browser.binding.backButton.performClick();
        assertNull(browser.backAd);
        ShadowLooper.idleMainLooper();
        String back = shadowOf(browser.webView).getLastLoadedUrl();
        // Only the suffix of the loaded URL is checked.
        assertTrue(back, back.endsWith("homepage.html"));
    }

    @Test
    public void splashInterstitialShowsBeforeTheBrowser() throws Exception {
        StubServer.start(new File("stubs/data"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must end by starting BrowserActivity.
        Intent next = StartProgram.nextActivity(splash);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The splash section enables the interstitial: it was shown (and so let go) before the browser opened.
        assertNull(splash.interstitialAd);
    }

    @Test
    public void appOpenAdShowsOnComingToTheFront() throws Exception {
        // The manifest's androidx.startup provider starts ProcessLifecycleOwner; Robolectric creates no providers itself.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zenvolin.xnxbrowser.androidx-startup");
        StubServer.start(new File("stubs/data"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The manager lives on the app instance and has loaded an app-open ad by the time the
        // splash is set up and idled.
        AppOpenAdManager manager = BrowserApp.instance.appOpenAdManager;
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // Pause and stop send the only activity to the background. Idling two seconds lets
        // ProcessLifecycleOwner deliver its delayed stop event, so the return counts as coming to
        // the front.
        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        // Shown, then dismissed: the manager let it go and loaded the next one.
        assertNotSame(first, manager.appOpenAd);

        AppOpenAd second = manager.appOpenAd;
        // With suppressed set, the return must not show the ad, so the same instance stays held.
        AppOpenAdManager.suppressed = true;
        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertSame(second, manager.appOpenAd);
        // The splash's settings fetch ends here, so its reply can't overwrite the next test's ad settings.
        assertNotNull(StartProgram.nextActivity(controller.get()));
    }

    @Test
    public void consentFormShowsWhenRequired() throws Exception {
        // Forces the consent SDK to require consent for this test only; reset() turns it off
        // again.
        UserMessagingPlatform.setConsentRequired(true);
        adSettings();
        BrowserActivity browser = browser("https://example.org/");
        assertNotNull(browser.consentForm);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(3, browser.consentInformation.getConsentStatus());
    }

    @Test
    public void exitDialogButtons() throws Exception {
        adSettings("exit.native");
        BrowserActivity browser = browser("https://example.org/");
        ExitDialogFragment dialog = openExitDialog(browser);
        assertEquals(View.VISIBLE, ((View) dialog.binding.g).getVisibility());
        ((View) dialog.binding.d).performClick();
        ShadowLooper.idleMainLooper();
        // Once the click is handled, the dialog fragment is no longer added.
        assertFalse(dialog.isAdded());

        adSettings("exit.adaptive_banner");
        dialog = openExitDialog(browser);
        AdaptiveBannerAdViewExit banner = (AdaptiveBannerAdViewExit) dialog.binding.c;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, ((View) dialog.binding.g).getVisibility());
        // The banner slot loads straight away while the native view stays hidden, so exactly one
        // ad shows.
        assertEquals(1, banner.adView.getChildCount());
        ((View) dialog.binding.f).performClick();
        ShadowLooper.idleMainLooper();
        Intent rate = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The started activity must open the app's own store page, built from its package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + browser.getPackageName(), rate.getDataString());

        // Without stored settings the dialog still opens, with no ad.
        PreferenceManager.getDefaultSharedPreferences(browser).edit().remove("AD_SETTINGS").commit();
        dialog = openExitDialog(browser);
        assertEquals(View.GONE, ((View) dialog.binding.c).getVisibility());
        dialog = openExitDialog(browser);
        ((View) dialog.binding.e).performClick();
        ShadowLooper.idleMainLooper();
        // This click must finish the browser activity itself.
        assertTrue(browser.isFinishing());
    }

    /**
     * Opens the exit dialog the way a user would: the menu button, then menu item 10 handed to the
     * popup's click listener, then an idle so the fragment commits. Returns the fragment tagged
     * exit, or null if none was added.
     */
    private static ExitDialogFragment openExitDialog(BrowserActivity browser) {
        // Robolectric's activity context is not marked as one (CONTEXT_TYPE_ACTIVITY), so Activity.getDisplay() would fail.
        ReflectionHelpers.setField(browser.getBaseContext(), "mContextType", 2);
        browser.binding.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(10));
        ShadowLooper.idleMainLooper();
        return (ExitDialogFragment) browser.getSupportFragmentManager().findFragmentByTag("exit");
    }

    @Test
    public void termsPageBlocksBackUntilAgreed() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/terms"));
        TosActivity tos = Robolectric.buildActivity(TosActivity.class, intent).setup().get();
        WebView page = (WebView) tos.binding.f;
        assertEquals("https://example.org/terms", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The WebViewClient callbacks are invoked by hand because Robolectric's WebView never
        // loads a page. Start must show one view of the binding, and finish must hide it again and
        // reveal the page.
        client.onPageStarted(page, "https://example.org/terms", null);
        assertEquals(View.VISIBLE, ((View) tos.binding.d).getVisibility());
        client.onPageFinished(page, "https://example.org/terms");
        assertEquals(View.GONE, ((View) tos.binding.d).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());

        // Back is refused, with a toast, while TOS_AGREEMENT is unset; once the preference is
        // true, the same back press finishes the activity.
        tos.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(tos.isFinishing());
        assertEquals(tos.getString(R.string.tos_agreement_unchecked), ShadowToast.getTextOfLatestToast());
        PreferenceManager.getDefaultSharedPreferences(tos).edit().putBoolean("TOS_AGREEMENT", true).commit();
        tos.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tos.isFinishing());
    }
}
