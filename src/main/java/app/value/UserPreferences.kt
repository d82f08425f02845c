/*
 * Typed settings backed by one SharedPreferences. Every property reads its key on each access, so
 * nothing is cached here, and every write goes through edit().apply(), which saves asynchronously.
 * Some settings are held by private delegate classes in public fields, so Java code can call
 * getValue or setValue on a delegate with the KProperty from delegatedProperties. The companion
 * object holds that lookup array and the zoom table that textZoom maps pageTextSize through.
 */
package app.value

import android.content.SharedPreferences
import app.startup.AppTheme
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The user's settings, read from and written to the app's shared preferences.
 *
 * Some settings are delegated properties whose delegates are public fields (Java code writes
 * `prefs.textSize.setValue(prefs, UserPreferences.delegatedProperties[19], value)`); the delegate
 * field and the Kotlin property holding the value then have different names.
 */
class UserPreferences(private val preferences: SharedPreferences) {

    /**
     * The theme is stored by ordinal, so reordering AppTheme entries changes which theme a stored
     * number means. A stored number outside entries throws IndexOutOfBoundsException.
     */
    var theme: AppTheme
        get() = AppTheme.entries[preferences.getInt("Theme", AppTheme.LIGHT.ordinal)]
        set(value) = preferences.edit().putInt("Theme", value.ordinal).apply()

    var darkMode: Boolean
        get() = preferences.getBoolean("darkMode", false)
        set(value) = preferences.edit().putBoolean("darkMode", value).apply()

    var statusBarOverridden: Boolean
        get() = preferences.getBoolean("statusBarOverridden", false)
        set(value) = preferences.edit().putBoolean("statusBarOverridden", value).apply()

    /** 1 the WebView's own agent, 2 desktop, 3 mobile, 4 userAgentString. */
    var userAgentChoice: Int
        get() = preferences.getInt("agentchoose", 1)
        set(value) = preferences.edit().putInt("agentchoose", value).apply()

    /**
     * The delegate behind userAgentString, stored under the key userAgentString.
     */
    @JvmField
    val customUserAgent: ReadWriteProperty<Any, String> = StringPreference("userAgentString", "", preferences)
    /**
     * Kotlin code uses this property; Java code calls customUserAgent with
     * delegatedProperties[22].
     */
    var userAgentString: String by customUserAgent

    /** The toolbar slides away while the page scrolls (app.gesture.TabGestureController); on by default. */
    var toolbarScrollEnabled: Boolean
        get() = preferences.getBoolean("toolbarScrollEnabled", true)
        set(value) = preferences.edit().putBoolean("toolbarScrollEnabled", value).apply()

    /**
     * The search engine the user picked (app.engine.SearchEngineProvider): 0, the default, leaves
     * it to the app's server, 1 to SearchEngineProvider.ENGINES.length picks one of ENGINES, and
     * SearchEngineProvider.CUSTOM uses searchQueryUrl.
     */
    var searchChoice: Int
        get() = preferences.getInt("searchChoice", 0)
        set(value) = preferences.edit().putInt("searchChoice", value).apply()

    /** The custom search engine's query URL; the encoded search words are appended to it. */
    @JvmField
    val searchUrl: ReadWriteProperty<Any, String> = StringPreference("searchurl", "https://www.google.com/search?q=", preferences)
    /**
     * Reads and writes go through searchUrl, stored under the key searchurl.
     */
    var searchQueryUrl: String by searchUrl

    /** The page text size, 0 (largest) to 5 (smallest); 3 is the page's own size. */
    @JvmField
    val textSize: ReadWriteProperty<Any, Int> = IntPreference("textsize", 3, preferences)
    /**
     * Writes aren't range-checked; textZoom clamps the value when it reads it.
     */
    var pageTextSize: Int by textSize

    /** The reading mode's text size (ReadingActivity). */
    @JvmField
    val readingTextSize: ReadWriteProperty<Any, Int> = IntPreference("readingTextSize", 2, preferences)
    /**
     * Stored under readingTextSize, defaulting to 2 when never written.
     */
    var readingSize: Int by readingTextSize

    /** The pages' default text encoding, one of app.settings.DisplayOptions.choices. */
    @JvmField
    val textEncodingDelegate: ReadWriteProperty<Any, String> = StringPreference("textEncoding", "UTF-8", preferences)
    /**
     * UTF-8 is returned until another encoding has been written.
     */
    var textEncoding: String by textEncodingDelegate

    /**
     * The tabs show in the start drawer (the default) rather than as a strip under the toolbar, the
     * desktop layout (DownloadsFragment.createUiConfiguration).
     */
    fun useDrawer(): Boolean = preferences.getBoolean("showTabsInDrawer", true)

    /** The tabs drawer opens from the left (true) or the right. */
    @JvmField
    val leftSideDelegate: ReadWriteProperty<Any, Boolean> = BooleanPreference("leftSide", true, preferences)
    /**
     * Java callers pass delegatedProperties[38] when calling leftSideDelegate.
     */
    var leftSide: Boolean by leftSideDelegate

    /** The page text zoom in percent for pageTextSize. */
    val textZoom: Int
        get() = TEXT_ZOOMS[pageTextSize.coerceIn(0, TEXT_ZOOMS.size - 1)]

    /**
     * Delegate for an Int setting. thisRef and property are ignored, so it returns its own key's
     * value whatever object or KProperty it is given.
     */
    private class IntPreference(val key: String, val default: Int, val preferences: SharedPreferences) : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int = preferences.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = preferences.edit().putInt(key, value).apply()
    }

    private class StringPreference(val key: String, val default: String, val preferences: SharedPreferences) : ReadWriteProperty<Any, String> {
        /**
         * getString is platform-typed and may return null; the elvis operator falls back to
         * default so the property stays non-null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String = preferences.getString(key, default) ?: default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = preferences.edit().putString(key, value).apply()
    }

    /**
     * Like IntPreference, it reads and writes only its own key and ignores the property passed in.
     */
    private class BooleanPreference(val key: String, val default: Boolean, val preferences: SharedPreferences) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        /**
         * Percent zooms indexed by pageTextSize, with out-of-range sizes clamped: 3 gives 100, 0
         * gives 200, and a stored 9 is read as 5, giving 50.
         */
        private val TEXT_ZOOMS = intArrayOf(200, 150, 125, 100, 75, 50)

        /**
         * The delegated properties at the positions the app's code indexes them by; the other
         * positions are free.
         */
        @JvmField
        val PROPERTIES: Array<KProperty<*>?> = arrayOfNulls<KProperty<*>>(39).also {
            // Index 17 has to stay searchQueryUrl because Java callers pass this slot together
            // with searchUrl. Since the delegates ignore the property, a wrong slot would still
            // read the delegate's own key.
            it[17] = UserPreferences::searchQueryUrl
            it[19] = UserPreferences::pageTextSize
            it[22] = UserPreferences::userAgentString
            it[30] = UserPreferences::readingSize
            it[32] = UserPreferences::textEncoding
            it[38] = UserPreferences::leftSide
        }

        /** The same array under the name other callers use. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>?> = PROPERTIES
    }
}
