/*
 * Reads the ad settings on demand: the JSON string is fetched from the default shared preferences
 * and turned into an AdSetting through Gson each time.
 */
package config;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;

/**
 * Reads the ad settings the splash screen keeps as JSON under AD_SETTINGS in the default
 * preferences.
 */
public final class AdSettingsReader {
    /**
     * Not instantiable; only the static reader is used.
     */
    private AdSettingsReader() {
    }

    /**
     * Parses the stored settings on every call, so a newer copy from the splash is seen at once.
     * Null when none are stored yet or the stored response has no ad_setting.
     */
    public static AdSetting getAdSetting() {
        String json = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                .getString("AD_SETTINGS", null);
        if (json == null) {
            return null;
        }
        // fromJson returns null when the stored text is the JSON literal null, hence the check
        // below, and malformed JSON throws JsonSyntaxException to the caller.
        AdSettingResponse response = new Gson().fromJson(json, AdSettingResponse.class);
        return response == null ? null : response.getAdSetting();
    }
}
