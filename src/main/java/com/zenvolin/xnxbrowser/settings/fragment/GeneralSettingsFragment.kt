/*
 * Builds two entries whose dialogs write the search choice and the user agent choice straight into
 * UserPreferences, then refresh the tapped entry's summary. Both lists end with a custom row that
 * opens a text field; when OK is pressed its text goes to an ActionDispatcher, kind 4 for the
 * search URL and kind 3 for the agent. Stored choices count from 1 while dialog rows count from 0,
 * so reads subtract one and writes add one.
 */
package com.zenvolin.xnxbrowser.settings.fragment

import android.app.AlertDialog
import android.preference.Preference
import android.preference.PreferenceScreen
import android.widget.EditText
import app.engine.SearchEngineProvider
import app.gesture.ActionDispatcher
import app.ui.actions.DialogClickListener
import app.util.getApplicationComponent
import com.zenvolin.xnxbrowser.R

/**
 * General settings: the search engine (the app's server picks one until the user does, or a
 * custom search URL) and the user agent the pages of new tabs see.
 */
class GeneralSettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        // The provider is fetched once per build of the screen and shared by the summary and the
        // dialog.
        val provider = getApplicationComponent(activity).searchEngineProvider.get()
        entry(screen, R.string.settings_search_engine, getSearchEngineSummary(provider)) { showSearchChoice(it, provider) }
        entry(screen, R.string.settings_user_agent, agentSummary()) { showAgentChoice(it) }
    }

    /** The name of the engine searches go to now; the URL for a custom one. */
    fun getSearchEngineSummary(provider: SearchEngineProvider): String =
        provider.provideSearchEngine().title

    /** The engines in SearchEngineProvider.ENGINES order, then the custom URL, which is asked for. */
    private fun showSearchChoice(preference: Preference, provider: SearchEngineProvider) {
        val engines = SearchEngineProvider.ENGINES
        val names = engines.map { it.title } + getString(R.string.settings_search_custom)
        val current = provider.provideSearchEngine()
        // A custom search checks the last row, just after the engines; otherwise the engine's
        // index is checked, or -1 (no row) when the provider returns an engine not in ENGINES.
        val checked = if (userPreferences.searchChoice == SearchEngineProvider.CUSTOM) engines.size else engines.indexOf(current)
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_search_engine)
            .setSingleChoiceItems(names.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                // Row engines.size is the appended custom row; with three engines it is row 3.
                if (which == engines.size) {
                    // The choice is stored before the URL is asked for, so cancelling the text
                    // field still leaves the custom choice set.
                    userPreferences.searchChoice = SearchEngineProvider.CUSTOM
                    showTextInput(R.string.settings_search_custom, userPreferences.searchQueryUrl, ActionDispatcher(this, preference, provider, 4))
                } else {
                    // Row 0 stores 1, row 1 stores 2, and so on; the summary is then recomputed
                    // from the provider.
                    userPreferences.searchChoice = which + 1
                    preference.summary = getSearchEngineSummary(provider)
                }
            }
            .show()
    }

    private fun agentSummary(): String {
        val names = resources.getStringArray(R.array.user_agent_choices)
        val choice = userPreferences.userAgentChoice
        // Choice 4 shows the typed agent, or the fourth name when none was typed. Any other choice
        // shows names[choice - 1] clamped to the array, so 2 gives names[1], 0 or less gives
        // names[0], and too large a value gives the last name.
        return if (choice == 4) userPreferences.userAgentString.ifEmpty { names[3] }
        else names[(choice - 1).coerceIn(0, names.size - 1)]
    }

    /** Choices 1 to 4 as UserPreferences.userAgentChoice numbers them; 4 asks for the agent. */
    private fun showAgentChoice(preference: Preference) {
        val names = resources.getStringArray(R.array.user_agent_choices)
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_user_agent)
            .setSingleChoiceItems(names, userPreferences.userAgentChoice - 1) { dialog, which ->
                dialog.dismiss()
                // Stored for the custom row too, so Cancel in the text field keeps choice 4 with
                // the old agent string, and agentSummary falls back to the fourth name if that
                // string is empty.
                userPreferences.userAgentChoice = which + 1
                if (which == 3) {
                    // Row 3 is the custom agent; the summary is not refreshed here.
                    showTextInput(R.string.agent_custom, userPreferences.userAgentString, ActionDispatcher(this, preference, activity, 3))
                } else {
                    preference.summary = agentSummary()
                }
            }
            .show()
    }

    /** A text field whose text goes to onOk when OK is pressed (DialogClickListener kind 0). */
    private fun showTextInput(titleRes: Int, text: String, onOk: ActionDispatcher) {
        // Prefilled with the current value, so OK without edits passes the old text on.
        val input = EditText(activity)
        input.setText(text)
        input.setSingleLine()
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(android.R.string.ok, DialogClickListener(onOk, 0, input))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
