package com.zenvolin.xnxbrowser.settings.fragment

import android.app.AlertDialog
import android.preference.CheckBoxPreference
import android.preference.PreferenceScreen
import app.startup.AppTheme
import com.zenvolin.xnxbrowser.R

/**
 * Display settings: the app theme and dark mode. A new theme recreates the screen so it shows at
 * once.
 */
class DisplaySettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val names = resources.getStringArray(R.array.theme_choices)
        entry(screen, R.string.settings_theme, names[userPreferences.theme.ordinal]) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.settings_theme)
                .setSingleChoiceItems(names, userPreferences.theme.ordinal) { dialog, which ->
                    dialog.dismiss()
                    if (which != userPreferences.theme.ordinal) {
                        userPreferences.theme = AppTheme.entries[which]
                        activity.recreate()
                    }
                }
                .show()
        }
        val darkMode = CheckBoxPreference(activity)
        // Same key as UserPreferences.darkMode, so the box writes that setting itself.
        darkMode.key = "darkMode"
        darkMode.setTitle(R.string.settings_dark_mode)
        darkMode.setDefaultValue(false)
        screen.addPreference(darkMode)
    }
}
