/*
 * Removes a history entry by URL, refreshes the activity's adapter and schedules a main-thread
 * task one second later. create builds a fresh instance holding the same activity and item, and
 * invoke runs it from state 0. Without a database helper the delete is skipped; a failed delete is
 * only logged, so the refresh and delayed post still run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.history2

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.t_2
import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger
import app.history.HistoryItem

// Deletes one history row by its URL, reloads the list into the adapter and posts a delayed follow-up.
internal class DeleteHistoryItem(
    private val activity: HistoryActivity,
    private val historyItem: HistoryItem,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * 0 means the body has not started; 1 means the delete step was entered, so a resume goes
     * straight to the refresh.
     */
    private var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DeleteHistoryItem(activity, historyItem, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DeleteHistoryItem).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                val dbHelper = activity.dbHelper
                if (dbHelper != null) {
                    // Bound to the "url = ?" clause, so every row with this URL is deleted, or
                    // none if nothing matches.
                    val whereArgs = arrayOf(historyItem.url)
                    state = 1
                    try {
                        dbHelper.openDatabase().delete("history", "url = ?", whereArgs)
                    } catch (e: Exception) {
                        Logger.log("delete history exception: " + e.message)
                    }
                }
            }
            // A failure passed in on resume is rethrown here before any refresh.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val adapter = activity.historyAdapter
        val historyList = activity.loadHistory()
        // The list is cleared first, and the adapter is notified only when the reload returns
        // items.
        adapter.items = emptyList<Any>()
        if (historyList != null && !historyList.isEmpty()) {
            adapter.items = historyList
            adapter.notifyDataSetChanged()
        }

        // Posted to the main looper, so it runs on the UI thread 1000 ms after this refresh.
        Handler(Looper.getMainLooper()).postDelayed(t_2(activity, 27), 1000L)
        return Unit
    }
}
