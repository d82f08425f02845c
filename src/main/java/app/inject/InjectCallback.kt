package app.inject

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.launch

/**
 * Runs for each page event of [context] ("start" or "finish"): looks up the script stored for [url]
 * and runs it in [webView] if the script is meant for that event.
 */
internal class InjectCallback(
    private val owner: LifecycleOwner,
    private val url: String,
    private val context: TabLifecycleHelper,
    private val webView: TabWebView,
    private val onDone: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        owner.lifecycleScope.launch {
            ScriptInjector(context, event.toString(), webView, onDone, url).run()
        }
    }
}
