package com.zenvolin.xnxbrowser.settings.fragment

import android.preference.CheckBoxPreference
import android.preference.PreferenceScreen
import com.zenvolin.xnxbrowser.R

/**
 * Advanced settings: whether the toolbar slides away while a page scrolls.
 */
class AdvancedSettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val toolbarScroll = CheckBoxPreference(activity)
        // Same key and default as UserPreferences.toolbarScrollEnabled.
        toolbarScroll.key = "toolbarScrollEnabled"
        toolbarScroll.setTitle(R.string.settings_toolbar_scroll)
        toolbarScroll.setDefaultValue(true)
        screen.addPreference(toolbarScroll)
    }
}
