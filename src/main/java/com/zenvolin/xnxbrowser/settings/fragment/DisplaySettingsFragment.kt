/*
 * Builds the display section from four rows. The theme entry's dialog picks AppTheme values by
 * position, two check boxes are bound to stored keys, and the text size entry opens a slider
 * dialog. The theme list assumes R.array.theme_choices is in the same order as AppTheme.entries,
 * since both are indexed by ordinal.
 */
package com.zenvolin.xnxbrowser.settings.fragment

import android.app.AlertDialog
import android.preference.CheckBoxPreference
import android.preference.PreferenceScreen
import android.view.View
import android.widget.SeekBar
import app.startup.AppTheme
import app.ui.actions.DialogClickListener
import com.zenvolin.xnxbrowser.R

/**
 * Display settings: the app theme and dark mode (a new theme recreates the screen so it shows at
 * once), the text size of pages in new tabs, and the tabs in a side drawer or a strip.
 */
class DisplaySettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val names = resources.getStringArray(R.array.theme_choices)
        // names is indexed by the theme's ordinal, so a theme with no matching array item throws
        // ArrayIndexOutOfBoundsException.
        entry(screen, R.string.settings_theme, names[userPreferences.theme.ordinal]) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.settings_theme)
                .setSingleChoiceItems(names, userPreferences.theme.ordinal) { dialog, which ->
                    dialog.dismiss()
                    // Picking the current theme only closes the dialog; a different one is stored
                    // before recreate rebuilds the activity, so the rebuilt screen reads it.
                    if (which != userPreferences.theme.ordinal) {
                        userPreferences.theme = AppTheme.entries[which]
                        activity.recreate()
                    }
                }
                .show()
        }
        // Same keys and defaults as the UserPreferences settings, so the boxes write them.
        checkBox(screen, "darkMode", R.string.settings_dark_mode, false)
        // No summary is shown; the size is only visible in its dialog.
        entry(screen, R.string.settings_text_size, null) { showTextSize() }
        checkBox(screen, "showTabsInDrawer", R.string.settings_tabs_in_drawer, true)
    }

    /**
     * The framework writes the box's value to the default preferences under key on every tap; the
     * default applies while nothing is stored yet.
     */
    private fun checkBox(screen: PreferenceScreen, key: String, titleRes: Int, default: Boolean) {
        val box = CheckBoxPreference(activity)
        box.key = key
        box.setTitle(titleRes)
        box.setDefaultValue(default)
        screen.addPreference(box)
    }

    /** The bar runs from small to large, the stored size the other way (DialogClickListener's default kind). */
    private fun showTextSize() {
        val card = View.inflate(activity, R.layout.dialog_text_size, null)
        (card.findViewById<SeekBar>(R.id.text_size_seekbar) as SeekBar).progress = 5 - userPreferences.pageTextSize
        // Only OK hands the card, with its bar, to DialogClickListener kind 6 along with this
        // fragment; Cancel stores nothing.
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_text_size)
            .setView(card)
            .setPositiveButton(android.R.string.ok, DialogClickListener(card, 6, this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
