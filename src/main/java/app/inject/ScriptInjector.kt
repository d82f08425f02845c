/*
 * Loads the host's script entry on the IO dispatcher as a flow, and hands each emitted value, null
 * included, to a PageScriptRunner on the collector's context.
 */
package app.inject

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ScriptInjector(
    private val helper: TabLifecycleHelper,
    private val event: String,
    private val webView: TabWebView,
    private val onDone: () -> Unit,
    private val host: String
) {
    suspend fun run() {
        flow<ScriptEntity?> {
            val loader = ScriptLoader(helper, host)
            loader.load(this)
        }.flowOn(Dispatchers.IO).collect(
            { PageScriptRunner(it, event, helper, webView, onDone).run() }
        )
    }
}
