/*
 * Gives each settings section its UserPreferences and a fresh, empty screen, then calls the
 * subclass to fill it. entry is the shared helper for tappable rows that only show text.
 * userPreferences is assigned just before addPreferences runs, so subclasses may use it there.
 */
package com.zenvolin.xnxbrowser.settings.fragment

import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.PreferenceScreen
import app.util.getApplicationComponent
import app.value.UserPreferences

/**
 * Base of the settings sections that SettingsActivity's headers open. Each section builds its
 * preferences in code on an empty screen; values live in the default preferences that
 * UserPreferences reads.
 */
abstract class SettingsFragment : PreferenceFragment() {

    lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userPreferences = getApplicationComponent(activity).userPreferencesProvider.get()
        // The screen is attached before it is filled, so rows added in addPreferences belong to
        // this fragment's preference manager.
        preferenceScreen = preferenceManager.createPreferenceScreen(activity)
        addPreferences(preferenceScreen)
    }

    protected abstract fun addPreferences(screen: PreferenceScreen)

    /** A plain entry with a title and a summary; onClick runs when it is tapped, if given. */
    protected fun entry(screen: PreferenceScreen, titleRes: Int, summary: CharSequence?, onClick: ((Preference) -> Unit)? = null): Preference {
        val preference = Preference(activity)
        preference.setTitle(titleRes)
        preference.summary = summary
        // Not persistent, so the row stores nothing itself; values are written by its dialogs
        // through UserPreferences.
        preference.isPersistent = false
        if (onClick != null) {
            preference.setOnPreferenceClickListener {
                onClick(it)
                // Returning true marks the click as handled, so the framework takes no further
                // action of its own.
                true
            }
        }
        screen.addPreference(preference)
        return preference
    }
}
