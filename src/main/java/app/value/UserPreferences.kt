package app.value

import android.content.SharedPreferences
import app.startup.AppTheme

/**
 * The user's settings, read from and written to the app's shared preferences.
 */
class UserPreferences(private val preferences: SharedPreferences) {

    var theme: AppTheme
        get() = AppTheme.entries[preferences.getInt("Theme", AppTheme.LIGHT.ordinal)]
        set(value) = preferences.edit().putInt("Theme", value.ordinal).apply()

    var darkMode: Boolean
        get() = preferences.getBoolean("darkMode", false)
        set(value) = preferences.edit().putBoolean("darkMode", value).apply()

    var statusBarOverridden: Boolean
        get() = preferences.getBoolean("statusBarOverridden", false)
        set(value) = preferences.edit().putBoolean("statusBarOverridden", value).apply()

    /** 1 the WebView's own agent, 2 desktop, 3 mobile, 4 customUserAgent. */
    var userAgentChoice: Int
        get() = preferences.getInt("agentchoose", 1)
        set(value) = preferences.edit().putInt("agentchoose", value).apply()

    var customUserAgent: String
        get() = preferences.getString("userAgentString", "") ?: ""
        set(value) = preferences.edit().putString("userAgentString", value).apply()

    /** The toolbar slides away while the page scrolls (app.gesture.TabGestureController); on by default. */
    var toolbarScrollEnabled: Boolean
        get() = preferences.getBoolean("toolbarScrollEnabled", true)
        set(value) = preferences.edit().putBoolean("toolbarScrollEnabled", value).apply()

    /** The search engine's query template, "%s" standing for the words. */
    var searchUrl: String
        get() = preferences.getString("searchurl", "https://www.google.com/search?q=%s") ?: ""
        set(value) = preferences.edit().putString("searchurl", value).apply()

    /**
     * The tabs show in the start drawer (the default) rather than as a strip under the toolbar, the
     * desktop layout (DownloadsFragment.createUiConfiguration).
     */
    fun useDrawer(): Boolean = preferences.getBoolean("showTabsInDrawer", true)
}
