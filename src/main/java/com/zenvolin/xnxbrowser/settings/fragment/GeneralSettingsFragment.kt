package com.zenvolin.xnxbrowser.settings.fragment

import android.app.AlertDialog
import android.preference.Preference
import android.preference.PreferenceScreen
import android.widget.EditText
import app.engine.SearchEngineProvider
import app.util.getApplicationComponent
import com.zenvolin.xnxbrowser.R

/**
 * General settings: the search engine (picked by the app's server, shown here) and the user
 * agent the pages see.
 */
class GeneralSettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val provider = getApplicationComponent(activity).searchEngineProvider.get()
        entry(screen, R.string.settings_search_engine, getSearchEngineSummary(provider))
        entry(screen, R.string.settings_user_agent, agentSummary()) { showAgentChoice(it) }
    }

    /** The name of the engine searches go to now. */
    fun getSearchEngineSummary(provider: SearchEngineProvider): String =
        provider.provideSearchEngine().title

    private fun agentSummary(): String {
        val names = resources.getStringArray(R.array.user_agent_choices)
        val choice = userPreferences.userAgentChoice
        return if (choice == 4) userPreferences.customUserAgent.ifEmpty { names[3] }
        else names[(choice - 1).coerceIn(0, names.size - 1)]
    }

    /** Choices 1 to 4 as UserPreferences.userAgentChoice numbers them; 4 asks for the agent. */
    private fun showAgentChoice(preference: Preference) {
        val names = resources.getStringArray(R.array.user_agent_choices)
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_user_agent)
            .setSingleChoiceItems(names, userPreferences.userAgentChoice - 1) { dialog, which ->
                dialog.dismiss()
                if (which == 3) {
                    showCustomAgent(preference)
                } else {
                    userPreferences.userAgentChoice = which + 1
                    preference.summary = agentSummary()
                }
            }
            .show()
    }

    private fun showCustomAgent(preference: Preference) {
        val input = EditText(activity)
        input.setText(userPreferences.customUserAgent)
        input.setSingleLine()
        AlertDialog.Builder(activity)
            .setTitle(R.string.agent_custom)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                userPreferences.customUserAgent = input.text.toString().trim()
                userPreferences.userAgentChoice = 4
                preference.summary = agentSummary()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
