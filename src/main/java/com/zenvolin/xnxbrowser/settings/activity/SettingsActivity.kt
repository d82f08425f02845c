/*
 * Shows the settings screen as preference headers and wraps its content under a toolbar. onCreate
 * takes userPreferences and buildInfo from the application component before calling super, because
 * PreferenceActivity builds its headers during super.onCreate. onBuildHeaders refills the shared
 * allowedFragments list, which isValidFragment checks. Permission results are passed on to the
 * PermissionsManager singleton's pending actions and requests before reaching super.
 */
package com.zenvolin.xnxbrowser.settings.activity

import ad.BuildInfo
import ad.BuildType

import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceActivity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.zenvolin.xnxbrowser.R

import app.util.getApplicationComponent

import e8.PermissionsManager

class SettingsActivity : ThemableSettingsActivity() {
    lateinit var buildInfo: BuildInfo

    override fun isValidFragment(fragmentName: String): Boolean {
        // Only fragments from the headers of the last onBuildHeaders call can be opened; the list
        // lives in the companion, so it is shared by every instance.
        return allowedFragments.contains(fragmentName)
    }

    override fun onBuildHeaders(target: MutableList<PreferenceActivity.Header>) {
        loadHeadersFromResource(R.xml.preferences_headers, target)
        // Cleared first so fragments from an earlier header build don't stay allowed.
        allowedFragments.clear()

        if (buildInfo.buildType == BuildType.RELEASE) {
            target.removeAll { h -> h.titleRes == R.string.debug_title }
        }
        // Filled after the release filter, so a removed debug header's fragment is also refused by
        // isValidFragment.
        allowedFragments.addAll(target.map { h -> h.fragment })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val applicationComponent = getApplicationComponent(this)
        userPreferences = applicationComponent.userPreferencesProvider.get()
        buildInfo = applicationComponent.buildInfo
        super.onCreate(savedInstanceState)

        // The first child of the content view is moved into the inflated toolbar layout; it must
        // be removed from viewGroup before container.addView, since a view can have only one
        // parent.
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)!!
        val root = viewGroup.getChildAt(0) as LinearLayout
        val container =
            View.inflate(this, R.layout.toolbar_settings, null) as LinearLayout

        root.setBackgroundColor(getColor(R.color.black))
        viewGroup.removeAllViews()
        container.addView(root)
        viewGroup.addView(container)
        viewGroup.setBackgroundColor(getColor(R.color.black))

        val toolbar = container.findViewById<Toolbar>(R.id.toolbar)
        delegate.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the up arrow, closes the screen.
        finish()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PermissionsManager.instance == null) {
            PermissionsManager.instance = PermissionsManager(10)
        }
        val permissionsManager = PermissionsManager.instance
        synchronized(permissionsManager) {
            // Uses the smaller of the two array lengths so neither array is indexed past its end.
            var size = permissions.size
            if (grantResults.size < size) {
                size = grantResults.size
            }
            val iterator = permissionsManager.pendingActions.iterator()
            while (iterator.hasNext()) {
                val action = iterator.next().get()
                // For permissions [A, B] with results [granted, denied], the action gets
                // onResult(1, A) and, only if that returns false, onResult(2, B).
                for (index in 0 until size) {
                    // an action that is gone or reports itself done is dropped from the pending list
                    if (action == null || synchronized(action) {
                            // 1 for a granted permission, 2 otherwise
                            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                                action.onResult(1, permissions[index])
                            } else {
                                action.onResult(2, permissions[index])
                            }
                        }
                    ) {
                        iterator.remove()
                        break
                    }
                }
            }
            // Each reported permission is removed from pendingRequests, over the same clamped
            // range.
            for (index in 0 until size) {
                permissionsManager.pendingRequests.remove(permissions[index])
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private val allowedFragments: MutableList<String?> = mutableListOf()
    }
}
