/*
 * Base activity that applies the user's theme and dark-mode preferences and keeps the status bar
 * colour and menu icon tint in line with them. onCreate caches both preference values and sets the
 * style before super.onCreate, so the window is built with it, then colours the status bar.
 * onResume repaints the bar and compares the cached values with the current preferences,
 * restarting the activity when either has changed. The colour goes through a Window extension that
 * picks a mechanism by API level, and a static helper hides the soft keyboard for any activity.
 */
package com.zenvolin.xnxbrowser.browser.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.browser.util.PaddingInsetsListener
import app.browser.util.getThemeColor
import app.startup.AppTheme
import app.util.getApplicationComponent
import app.value.UserPreferences
import com.zenvolin.xnxbrowser.R

abstract class ThemableBrowserActivity : AppCompatActivity() {

    /**
     * Filled from the application component at the start of onCreate, so reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: UserPreferences

    /**
     * darkMode and theme are snapshots taken in onCreate, which onResume compares against the live
     * preferences to detect a change made while this activity was in the background.
     */
    private var darkMode = false
    private var awaitingFocus = false
    private var theme = AppTheme.LIGHT

    /**
     * setTheme has to run before super.onCreate, because the style must be in place when the
     * window and its views are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        userPreferences = getApplicationComponent(this).userPreferencesProvider.get()
        theme = userPreferences.theme
        darkMode = userPreferences.darkMode

        when (userPreferences.theme) {
            AppTheme.LIGHT -> {
                setTheme(R.style.Theme_DarkTheme)
            }

            AppTheme.DARK -> {
                setTheme(R.style.Theme_DarkTheme)
            }

            AppTheme.BLACK -> {
                setTheme(R.style.Theme_DarkTheme)
            }
        }
        super.onCreate(savedInstanceState)

        applyStatusBarColor()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Resolves iconColorState from the current theme into a TypedArray, which is recycled only
        // after every item has been tinted.
        val typedArray = this.obtainStyledAttributes(null, intArrayOf(R.attr.iconColorState), 0, 0)
        val iconColor = typedArray.getColorStateList(0)

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i) ?: throw IndexOutOfBoundsException()
            // Items without an icon are skipped, and every icon gets the same colour state list.
            item.icon?.setTintList(iconColor)
        }
        typedArray.recycle()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarColor()
        awaitingFocus = true

        val isDarkMode = userPreferences.darkMode
        val mode = userPreferences.theme

        // Example: the cached theme is DARK and the user picks BLACK elsewhere; on return theme !=
        // mode, so this instance finishes and a new one of the same concrete subclass starts, and
        // its onCreate applies the new values.
        if (theme != mode || darkMode != isDarkMode) {
            finish()
            startActivity(Intent(this, this.javaClass))
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && awaitingFocus) {
            awaitingFocus = false
        }
    }

    /**
     * Uses black when the status bar is overridden or dark mode is off, and otherwise the theme's
     * statusBarColor attribute; it is public so subclasses can repaint the bar.
     */
    fun applyStatusBarColor() {
        if (userPreferences.statusBarOverridden || !userPreferences.darkMode) {
            window.applyStatusBarColor(getColor(R.color.black))
        } else {
            window.applyStatusBarColor(getThemeColor(android.R.attr.statusBarColor))
        }
    }

    private fun Window.applyStatusBarColor(color: Int) {
        // From API 35 on the colour is applied through a window insets listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // A view holds one insets listener, so this replaces any listener set earlier on the
            // decor view.
            decorView.setOnApplyWindowInsetsListener(PaddingInsetsListener(color))
        } else {
            statusBarColor = color
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus is null when no view has focus, so a new View of this activity is used
            // in that case to supply a window token.
            val view: View = activity.currentFocus ?: View(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
