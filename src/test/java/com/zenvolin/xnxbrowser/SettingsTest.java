/*
 * Robolectric tests for the settings screens as the browser's menu opens them. The menu item with
 * id 9 starts SettingsActivity, a section is opened through onHeaderClick, and entries are clicked
 * through their listeners to open dialogs. Changes are checked in the summaries, in a new tab's
 * WebSettings, in a freshly started browser or in UserPreferences read again from the default
 * shared preferences. Tabs take their settings when they are created, which is why every check
 * goes through newTab or a newly built browser.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.SeekBar;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.settings.activity.SettingsActivity;
import com.zenvolin.xnxbrowser.settings.fragment.GeneralSettingsFragment;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import app.startup.AppTheme;
import app.util.AppUtilsKt;
import app.value.UserPreferences;
import e8.PermissionsManager;
import e8.PermissionsResultAction;

import java.io.File;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static ActivityController<BrowserActivity> browser() throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        // setup() takes the activity through create, start and resume, and the looper is then
        // drained so the launch work completes.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, StartProgram.throughSplash(intent)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Settings as the browser's menu opens them. */
    private static SettingsActivity settings(BrowserActivity browser) {
        browser.binding.menuButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(9, 0);
        Intent next = shadowOf(browser).getNextStartedActivity();
        // Checks that the menu action started SettingsActivity before the same intent is used to
        // build it.
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
    }

    private static PreferenceFragment section(SettingsActivity settings, int position) {
        // Opening the header at this position leaves its fragment as the first one in the fragment
        // manager, which is returned as the section.
        settings.onHeaderClick((PreferenceActivity.Header) settings.getListAdapter().getItem(position), position);
        ShadowLooper.idleMainLooper();
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Taps entry index of the section and returns the dialog it opens. */
    private static AlertDialog tap(PreferenceFragment section, int index) {
        Preference entry = section.getPreferenceScreen().getPreference(index);
        // The click listener is called directly. The latest AlertDialog is returned, so if the
        // entry opens no dialog the previous one comes back.
        entry.getOnPreferenceClickListener().onPreferenceClick(entry);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void ok(AlertDialog dialog) {
        // The positive button commits the dialog's value; the looper is then drained so anything
        // the change posted has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A new tab's web view settings. */
    private static WebSettings newTab(BrowserActivity browser) {
        browser.getPresenter().openTab(new UrlInitializer("https://example.net/"), true);
        ShadowLooper.idleMainLooper();
        // After openTab, currentTab is the new tab, so its settings reflect the preferences at
        // creation.
        return browser.getPresenter().currentTab.webView.getSettings();
    }

    @Test
    public void settingsOpenFromTheMenuShowASectionAndCloseWithUp() throws Exception {
        SettingsActivity settings = settings(browser().get());
        assertTrue(section(settings, 0) instanceof GeneralSettingsFragment);
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyListedSectionsOpen() {
        Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, PreferenceFragment.class.getName());
        Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    @Test
    public void generalSetsTheUserAgentOfNewTabsAndTheSearchUrl() throws Exception {
        BrowserActivity browser = browser().get();
        PreferenceFragment general = section(settings(browser), 0);
        shadowOf(tap(general, 1)).clickOnItem(3);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("TestAgent/1.0");
        ok(input);
        assertEquals("TestAgent/1.0", newTab(browser).getUserAgentString());
        shadowOf(tap(general, 1)).clickOnItem(1);
        assertEquals(AppUtilsKt.resolveUserAgent(2, null), newTab(browser).getUserAgentString());

        shadowOf(tap(general, 0)).clickOnItem(6);
        input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("https://search.example/?q=");
        ok(input);
        assertEquals("https://search.example/?q=", general.getPreferenceScreen().getPreference(0).getSummary());
        // a browser screen started afresh searches there too
        BrowserActivity again = browser().get();
        again.binding.urlInput.setText("hello");
        again.binding.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
        assertEquals("https://search.example/?q=hello", shadowOf(again.webView).getLastLoadedUrl());
    }

    @Test
    public void displaySetsThemeTextSizeAndTabLayout() throws Exception {
        ActivityController<BrowserActivity> controller = browser();
        BrowserActivity browser = controller.get();
        // The browser is paused while the theme changes, so on resume it finishes and starts a new
        // BrowserActivity.
        controller.pause();
        PreferenceFragment display = section(settings(browser), 1);
        shadowOf(tap(display, 0)).clickOnItem(1);
        controller.resume();
        assertTrue(browser.isFinishing());
        assertEquals(BrowserActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        AlertDialog textSize = tap(display, 2);
        ((SeekBar) shadowOf(textSize).getView().findViewById(R.id.text_size_seekbar)).setProgress(5);
        ok(textSize);
        assertEquals(200, newTab(browser().get()).getTextZoom());

        ((CheckBoxPreference) display.getPreferenceScreen().getPreference(3)).setChecked(false);
        // A new UserPreferences reads back what the dialogs stored: the theme from choice 1 and
        // the drawer setting.
        UserPreferences restarted = new UserPreferences(PreferenceManager.getDefaultSharedPreferences(browser));
        assertEquals(AppTheme.DARK, restarted.getTheme());
        assertFalse(restarted.useDrawer());
    }

    @Test
    public void advancedSetsTheTextEncodingOfNewTabs() throws Exception {
        BrowserActivity browser = browser().get();
        PreferenceFragment advanced = section(settings(browser), 2);
        AlertDialog choices = tap(advanced, 1);
        shadowOf(choices).clickOnItem(0);
        assertEquals("ISO-8859-1", advanced.getPreferenceScreen().getPreference(1).getSummary());
        assertEquals("ISO-8859-1", newTab(browser).getDefaultTextEncodingName());
    }

    @Test
    public void permissionResultsReachThePendingActions() throws Exception {
        SettingsActivity settings = settings(browser().get());
        // A one-element array lets the anonymous action record what it receives.
        String[] results = new String[1];
        PermissionsResultAction action = new PermissionsResultAction() {
            @Override
            public boolean onResult(int result, String permission) {
                results[0] = result + " " + permission;
                return true;
            }
        };
        // PermissionsManager.instance is static, so it may be left from another test; a new one is
        // created only when none exists.
        if (PermissionsManager.instance == null) {
            PermissionsManager.instance = new PermissionsManager(10);
        }
        // The action is added through a WeakReference, and the local variable holds it strongly so
        // it is not collected before the result arrives.
        PermissionsManager.instance.pendingActions.add(new WeakReference<>(action));
        PermissionsManager.instance.pendingRequests.add("android.permission.CAMERA");
        // The grant value 0 (PERMISSION_GRANTED) for CAMERA must reach the pending action as
        // result 1, and both pending lists must then be empty.
        settings.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals("1 android.permission.CAMERA", results[0]);
        assertTrue(PermissionsManager.instance.pendingActions.isEmpty());
        assertTrue(PermissionsManager.instance.pendingRequests.isEmpty());
    }
}
