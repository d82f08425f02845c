/*
 * Waits 200 ms, then observes the helper's pending value with the tab's lifecycle owner, through a
 * LifecycleListener that wraps an InjectCallback for this host and web view. launchIn starts run
 * in the owner's lifecycle scope, and any exception is only logged.
 */
package app.inject

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedInjector(
    private val helper: TabLifecycleHelper,
    private val owner: LifecycleOwner,
    private val host: String,
    private val webView: TabWebView,
    private val onDone: () -> Unit
) {
    // TabLifecycleHelper starts this in the owner's lifecycle scope.
    fun launchIn(owner: LifecycleOwner) = owner.lifecycleScope.launch { run() }

    suspend fun run() {
        try {
            delay(200L)
            val pending = helper.pending
            pending.observe(owner, LifecycleListener(
                InjectCallback(owner, host, helper, webView, onDone)
            ))
        } catch (e: Exception) {
            Log.e("LOG", "Inject error: $e")
        }
    }
}
