/*
 * Adapts a plain function to an Observer; each changed value, null included, is passed on
 * unchanged.
 */
package app.inject

import androidx.lifecycle.Observer

/** Hands each value of [TabLifecycleHelper.pending] ("start", "finish") to [callback]. */
internal class LifecycleListener(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
