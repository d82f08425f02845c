/*
 * Adds two rows to the empty screen SettingsFragment provides. The first is a check box that the
 * preference framework saves under its key by itself. The second is an entry whose dialog lists
 * DisplayOptions.choices with the stored encoding marked.
 */
package com.zenvolin.xnxbrowser.settings.fragment

import android.app.AlertDialog
import android.preference.CheckBoxPreference
import android.preference.PreferenceScreen
import app.settings.DisplayOptions
import app.ui.actions.DialogClickListener
import com.zenvolin.xnxbrowser.R
import events.ClickEvent

/**
 * Advanced settings: whether the toolbar slides away while a page scrolls, and the text encoding
 * of pages in new tabs.
 */
class AdvancedSettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val toolbarScroll = CheckBoxPreference(activity)
        // Same key and default as UserPreferences.toolbarScrollEnabled.
        toolbarScroll.key = "toolbarScrollEnabled"
        toolbarScroll.setTitle(R.string.settings_toolbar_scroll)
        toolbarScroll.setDefaultValue(true)
        screen.addPreference(toolbarScroll)
        // The summary is the encoding stored when the screen was built. indexOf gives -1 when that
        // value is not among the choices, and the dialog then opens with no item checked.
        entry(screen, R.string.settings_text_encoding, userPreferences.textEncoding) {
            // A picked item is stored and shown at once (DialogClickListener kind 5).
            AlertDialog.Builder(activity)
                .setTitle(R.string.settings_text_encoding)
                .setSingleChoiceItems(DisplayOptions.choices, DisplayOptions.choices.indexOf(userPreferences.textEncoding), DialogClickListener(this, 5, ClickEvent(it)))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
