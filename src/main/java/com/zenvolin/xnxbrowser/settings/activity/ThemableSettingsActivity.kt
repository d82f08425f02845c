/*
 * Lets a platform PreferenceActivity use AppCompat. Content, menu, title and lifecycle calls are
 * all forwarded to one AppCompatDelegate, so AppCompat widgets and the toolbar work on a screen
 * that is not an AppCompatActivity. onCreate records the stored theme, and onResume compares it
 * with the current value.
 */
package com.zenvolin.xnxbrowser.settings.activity

import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceActivity
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.startup.AppTheme
import app.value.UserPreferences
import com.zenvolin.xnxbrowser.R

/**
 * Base of the settings screen: a PreferenceActivity that gets an AppCompat toolbar through an
 * AppCompatDelegate, themed from the user's settings. Subclasses set userPreferences before
 * super.onCreate; the theme is read from it then, and the screen is recreated when the theme
 * changed while it was away.
 */
abstract class ThemableSettingsActivity : PreferenceActivity() {

    /**
     * If a subclass leaves it unset, the first read in onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: UserPreferences

    /**
     * The theme read at creation; onResume compares the stored theme against it.
     */
    private var appTheme = AppTheme.LIGHT

    /**
     * Created on first use, which is in onCreate; every override below goes through this one
     * instance.
     */
    val delegate: AppCompatDelegate by lazy { AppCompatDelegate.create(this, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        appTheme = userPreferences.theme
        // Every theme choice uses the app's dark theme, as on the browser screen.
        setTheme(R.style.Theme_DarkTheme)
        // installViewFactory must run before super.onCreate may inflate views; otherwise AppCompat
        // cannot swap in its widget versions.
        delegate.installViewFactory()
        delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // recreate runs onCreate again, which reads the new theme into appTheme, so this check
        // does not fire a second time.
        if (userPreferences.theme != appTheme) {
            recreate()
        }
    }

    /**
     * Menus are inflated by the delegate, so menu items use its AppCompat inflater.
     */
    override fun getMenuInflater(): MenuInflater = delegate.menuInflater

    override fun setContentView(layoutResID: Int) {
        delegate.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        delegate.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate.setContentView(view, params)
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate.addContentView(view, params)
    }

    override fun onPostResume() {
        super.onPostResume()
        delegate.onPostResume()
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        delegate.setTitle(title)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.onDestroy()
    }

    /**
     * Routed to the delegate, which owns the menu shown on its toolbar.
     */
    override fun invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu()
    }
}
