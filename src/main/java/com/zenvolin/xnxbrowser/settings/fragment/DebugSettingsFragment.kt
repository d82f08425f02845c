/*
 * Shows one read-only entry whose summary joins the build type and the package's versionName with
 * a space.
 */
package com.zenvolin.xnxbrowser.settings.fragment

import android.preference.PreferenceScreen
import app.util.getApplicationComponent
import com.zenvolin.xnxbrowser.R

/**
 * Debug settings (debug builds only, see SettingsActivity): which build this is.
 */
class DebugSettingsFragment : SettingsFragment() {

    override fun addPreferences(screen: PreferenceScreen) {
        val buildType = getApplicationComponent(activity).buildInfo.buildType
        // The app looks up its own package, which is always installed; a null versionName shows as
        // "null" in the template.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        entry(screen, R.string.settings_build, "$buildType $version")
    }
}
