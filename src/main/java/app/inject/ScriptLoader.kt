package app.inject

import androidx.room.util.performSuspending
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ScriptLoader(
    private val context: TabLifecycleHelper,
    private val scriptName: String
) {
    suspend fun load(collector: FlowCollector<ScriptEntity?>) {
        val database = context.holder.database
        val query = ScriptQuery(scriptName, 1)
        val entity = performSuspending(database, true, false, query) as ScriptEntity?
        collector.emit(entity)
    }
}
