/*
 * Runs a ScriptQuery for the host with argument 1 against the script database through Room's
 * suspending helper, and emits the single result, which may be null.
 */
package app.inject

import androidx.room.util.performSuspending
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ScriptLoader(
    private val helper: TabLifecycleHelper,
    private val host: String
) {
    suspend fun load(collector: FlowCollector<ScriptEntity?>) {
        val database = helper.scriptDao.database
        val query = ScriptQuery(host, 1)
        val entity = performSuspending(database, true, false, query) as ScriptEntity?
        collector.emit(entity)
    }
}
