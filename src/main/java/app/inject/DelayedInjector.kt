package app.inject

import android.util.Log
import androidx.lifecycle.t_2
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.delay

internal class DelayedInjector(
    private val context: TabLifecycleHelper,
    private val owner: t_2,
    private val url: String,
    private val webView: TabWebView,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        try {
            delay(200L)
            val pending = context.pending
            pending.d(owner, LifecycleListener(
                InjectCallback(owner, url, context, webView, onDone)
            ))
        } catch (e: Exception) {
            Log.e("LOG", "Inject error: $e")
        }
    }
}
