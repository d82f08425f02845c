/*
 * Resolves the attribute against the current theme, following references, and returns the raw data
 * word, which for a colour attribute is the packed colour; an attribute that does not resolve
 * leaves data at 0.
 */
package app.browser.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour that the current theme gives the attribute.
 */
fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attribute, value, true)
    return value.data
}
