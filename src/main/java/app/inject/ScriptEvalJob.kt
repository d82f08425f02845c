/*
 * Loads the stored text of a user script so it can be run in a tab.
 */
package app.inject

import android.content.Context
import android.os.Environment
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity
import java.io.File

/**
 * Reads the text of [entity]'s script from the file it was saved to (its filePath, else the
 * documents folder under the last segment of its scriptUrl); null when there is no such file.
 */
internal class ScriptEvalJob(
    private val entity: ScriptEntity,
    private val ctx: Context,
    private val helper: TabLifecycleHelper
) {
    fun run(): String? {
        // A set filePath wins; otherwise scriptUrl ".../lib/a.js" gives a.js in the app's external
        // documents directory.
        val file = entity.filePath?.let { File(it) }
            ?: File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), entity.scriptUrl.substringAfterLast('/'))
        return if (file.exists()) TabLifecycleHelper.readFile(file) else null
    }
}
