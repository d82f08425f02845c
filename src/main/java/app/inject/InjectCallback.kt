/*
 * Turns each page event into a script-injection run: the event's string form and the host go to a
 * new ScriptInjector.
 */
package app.inject

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.launch

/**
 * Runs for each page event of [helper] ("start" or "finish"): looks up the script stored for [host]
 * and runs it in [webView] if the script is meant for that event.
 */
internal class InjectCallback(
    private val owner: LifecycleOwner,
    private val host: String,
    private val helper: TabLifecycleHelper,
    private val webView: TabWebView,
    private val onDone: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // lifecycleScope cancels the launch when the owner is destroyed, so no injection runs
        // after that.
        owner.lifecycleScope.launch {
            ScriptInjector(helper, event.toString(), webView, onDone, host).run()
        }
    }
}
