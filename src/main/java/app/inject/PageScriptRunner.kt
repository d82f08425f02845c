/*
 * Runs one loaded script entry against a tab's web view for a page event. With no entry, the
 * finish event shows the download button on pages that match supported.json and then calls onDone.
 * With an entry whose on field matches the event, ScriptEvalJob runs on the IO dispatcher, and a
 * non-null result is posted to the view as an EvalRunnable.
 */
package app.inject

import android.os.Environment
import android.util.Log
import com.google.gson.GsonBuilder
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class PageScriptRunner(
    private val entity: ScriptEntity?,
    private val event: String,
    private val helper: TabLifecycleHelper,
    private val webView: TabWebView,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        if (entity == null) {
            if (event == "finish") {
                val url = webView.getUrl()
                val ctx = webView.getContext()
                val path = "${ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/supported.json"
                val file = File(path)
                if (file.exists()) {
                    val content = TabLifecycleHelper.readFile(file)
                    // The file must hold a JSON array of strings, and each string is matched as a
                    // substring of the current URL.
                    val patterns = GsonBuilder().create()
                        .fromJson(content, Array<String>::class.java).toList()
                    if (patterns.isNotEmpty()) {
                        // Pages listed in supported.json get the download button
                        for (pattern in patterns) {
                            if (url != null && url.contains(pattern)) {
                                Log.e("LOG", "$url contains: $pattern")
                                // Each matching pattern repeats the registration and the showFab
                                // call, so two matches run showFab twice.
                                webView.addJavascriptInterface(webView.mediaBridge, "native")
                                webView.loadUrl("javascript:native.showFab(window.location.href);")
                            }
                        }
                    }
                }
                // onDone runs on every finish event that has no entry, even when the file is
                // absent.
                onDone()
            }
            return
        }
        if (entity.on != event) {
            return
        }
        val ctx = webView.getContext()
        val result = withContext(Dispatchers.IO) {
            ScriptEvalJob(entity, ctx, helper).run()
        }
        val evalScript = entity.eval
        val interfaceName = entity._interface
        if (result != null) {
            webView.post(EvalRunnable(evalScript, webView, interfaceName, result))
        }
    }
}
