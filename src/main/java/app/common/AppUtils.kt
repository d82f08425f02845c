/*
 * Holds static helpers in a companion object for several jobs: argument checks, a work item's next
 * run time, a lazily opened Room download database, a cached SqlWrapper, SQLite index and
 * foreign-key metadata, FLAC seek-table parsing, selection merging, OkHttp headers and three kinds
 * of sized dialogs. The dialog helpers follow one flow: they build the content, call show(), and
 * then pass the shown dialog to setDialogWidth, because the window has to exist before its size
 * can be set. The only shared state is the volatile downloadDatabase field, which getDatabase
 * fills under a double-checked lock. The class itself adds no-op open drag callbacks for
 * subclasses to override.
 */
package app.common

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.room.Room
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Matrix
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.ParsableByteArray
import androidx.graphics.shapes.PointTransformer
import okhttp3.Headers
import androidx.graphics.shapes.TransformResult
import app.refs.SqlWrapperHolder
import app.schema.ForeignKeyColumn
import androidx.room.util.TableInfo.Index
import app.selection.Selection
import androidx.graphics.shapes.RoundedPolygon
import app.sqldb.SqlWrapper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.statements.getColumnIndex
import app.ui.actions.ActionClickListener
import app.ui.actions.ActionHolder
import app.ui.actions.CancelListener
import app.ui.actions.DialogClickListener
import app.callbacks.LambdaDispatcher
import app.whatsappstatus.MediaAdapter
import com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable
import com.zenvolin.xnxbrowser.R
import com.ketch.internal.database.DownloadDatabase

abstract class AppUtils {
    companion object {
        /**
         * Throws an IllegalArgumentException with no message for any negative value. Zero passes.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * The message comes first and the condition second. The message, which may be null, is
         * used only when the condition is false.
         */
        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(errorMessage)
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, errorMessage: String?) {
            if (obj == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Returns an absolute time in the same units as lastEnqueueTime. Cases are tried in this
         * order: periodic override, backoff, periodic, never enqueued, then one-off delay.
         */
        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean,
            initialDelayMillis: Int,
            backoffPolicy: Int,
            backoffDelayMillis: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            intervalMillis: Long,
            flexMillis: Long,
            windowSizeMillis: Long,
            repeatIntervalTimeMillis: Long,
        ): Long {
            // A backoffPolicy of 0 is rejected before any case is chosen, even when backoff does
            // not apply.
            if (backoffPolicy == 0) throw NullPointerException("backoffPolicy")
            // With a periodic override, periodCount 0 or an override later than lastEnqueueTime
            // plus the minimum periodic interval keeps the override. Otherwise the run moves to
            // lastEnqueueTime plus that interval. Example: last 1000, override 2000 and
            // periodCount 3 give 1000 + MIN_PERIODIC_INTERVAL_MILLIS.
            return if (repeatIntervalTimeMillis != Long.MAX_VALUE && isPeriodic) {
                if (periodCount == 0 || lastEnqueueTime + PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS < repeatIntervalTimeMillis)
                    repeatIntervalTimeMillis
                else
                    lastEnqueueTime + PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
            } else if (isBackedOff) {
                // Policy 2 grows linearly. Any other policy doubles per step: backoffDelayMillis
                // times 2 to the power of initialDelayMillis minus 1. With 10000 and 3, linear
                // gives 30000 and the other policy gives 40000. Both are capped at
                // WorkRequest.MAX_BACKOFF_MILLIS.
                val backoffDelay = (if (backoffPolicy
                    == 2
                ) initialDelayMillis * backoffDelayMillis else Math.scalb(
                    backoffDelayMillis.toFloat(), initialDelayMillis - 1
                ).toLong()).coerceAtMost(WorkRequest.MAX_BACKOFF_MILLIS)

                lastEnqueueTime + backoffDelay
            } else if (isPeriodic) {
                // The first period waits intervalMillis and later periods wait windowSizeMillis. A
                // first period whose flex is below the window also waits the non-flex part.
                // Example: last 0, interval 60000, window 60000, flex 20000 and periodCount 0 give
                // 60000 + 40000 = 100000.
                val now = lastEnqueueTime + if (periodCount == 0) intervalMillis else windowSizeMillis
                if (flexMillis != windowSizeMillis && periodCount == 0) now + (windowSizeMillis - flexMillis) else now
            } else if (lastEnqueueTime == -1L) {
                Long.MAX_VALUE
            } else {
                lastEnqueueTime + intervalMillis
            }
        }

        /**
         * The unlocked read skips the lock once the field is set. The second read inside the lock
         * stops two racing callers from both building a database.
         */
        @JvmStatic
        fun getDatabase(context: Context): DownloadDatabase {
            if (downloadDatabase == null) {
                synchronized(DownloadDatabase::class) {
                    if (downloadDatabase == null) {
                        // The application context keeps the singleton from holding on to a
                        // caller's Activity.
                        val appContext = context.applicationContext
                        val builder = Room.databaseBuilder(appContext, DownloadDatabase::class.java, "ketch_downloader")
                        // On a schema version change with no migration, Room drops and recreates
                        // the tables. Stored downloads are lost instead of the open failing.
                        builder.fallbackToDestructiveMigration()
                        downloadDatabase = builder.build()
                    }
                }
            }

            return downloadDatabase!!
        }

        /**
         * Create a SqlWrapper from the database.
         *
         * @param refHolder Cache the wrapper inside an object to reuse across calls.
         * @param database The database to use.
         */
        @JvmStatic
        fun getOrCreateSqlWrapper(
            refHolder: SqlWrapperHolder,
            database: SQLiteDatabase
        ): SqlWrapper {
            // A null value means nothing is cached yet. The cast throws ClassCastException if the
            // holder contains something other than a SqlWrapper.
            var sqLiteWrapper = refHolder.value as SqlWrapper?
            if (sqLiteWrapper == null || !sqLiteWrapper.database.equals(database)) {
                // A wrapper for a different database is replaced, so the holder ends up pointing
                // at a wrapper for the database passed in.
                sqLiteWrapper = SqlWrapper(database)
                refHolder.value = sqLiteWrapper
            }
            return sqLiteWrapper
        }


        /**
         * Maps the offset and every segment of the shape through the matrix.
         */
        @JvmStatic
        fun RoundedPolygon.transform(matrix: Matrix?): RoundedPolygon {
            // Every mapped point reuses one scratch array, and each call overwrites it. Its values
            // go into a new TransformResult before the next point is mapped. With a null matrix,
            // points pass through unchanged.
            val point = FloatArray(2)
            val pointMapper = PointTransformer { x, y -> point[0] = x; point[1] = y; matrix?.mapPoints(point); TransformResult(point[0], point[1]) }
            return transformed(pointMapper)
        }

        @JvmStatic
        fun readIndexInfo(db: SQLiteConnection, indexName: String, isUnique: Boolean): Index? {
            // index_xinfo lists every column of the index, auxiliary ones included. use closes the
            // statement, also on the early null return.
            return db.prepare("PRAGMA index_xinfo(`$indexName`)").use { statement ->
                val seqnoColumnIndex = statement.getColumnIndex("seqno")
                val cidColumnIndex = statement.getColumnIndex("cid")
                val nameColumnIndex = statement.getColumnIndex("name")
                val descColumnIndex = statement.getColumnIndex("desc")
                // Returns null if any of the four expected result columns is missing, instead of
                // building a partial Index.
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1
                    || nameColumnIndex == -1 || descColumnIndex == -1
                ) {
                    return null
                }
                // Both maps are keyed by seqno, so after sorting, columns and orders stay aligned
                // in index position. Example: rows (1, b, desc) then (0, a, asc) give columns [a,
                // b] and orders [ASC, DESC].
                val indexColumns: MutableMap<Int, String> = mutableMapOf()
                val indexOrders: MutableMap<Int, String> = mutableMapOf()
                while (statement.step()) {
                    // SQLite reports a negative cid for the rowid and for expression columns, so
                    // those rows are left out.
                    if (statement.getLong(cidColumnIndex).toInt() < 0) {
                        continue
                    }

                    val seqno = statement.getLong(seqnoColumnIndex).toInt()
                    val columnName = statement.getText(nameColumnIndex)
                    // Any positive desc value counts as descending.
                    val isDesc = statement.getLong(descColumnIndex) > 0
                    indexColumns[seqno] = columnName
                    indexOrders[seqno] = if (isDesc) "DESC" else "ASC"
                }

                val columns =
                    indexColumns.entries.sortedBy { it.key }.map { it.value }.toList()
                val orders =
                    indexOrders.entries.sortedBy { it.key }.map { it.value }.toList()
                Index(indexName, isUnique, columns, orders)
            }
        }

        @JvmStatic
        fun readForeignKeyList(db: SQLiteStatement): List<ForeignKeyColumn> {
            // Reads rows from an already prepared statement and leaves closing it to the caller.
            // Column positions are looked up by name once, before stepping.
            val idColumnIndex = db.getColumnIndex("id")
            val seqColumnIndex = db.getColumnIndex("seq")
            val fromColumnIndex = db.getColumnIndex("from")
            val toColumnIndex = db.getColumnIndex("to")

            // The list comes back in ForeignKeyColumn's natural order, not in the order the rows
            // were stepped.
            return buildList<ForeignKeyColumn> {
                while (db.step()) {
                    val id = db.getLong(idColumnIndex).toInt()
                    val seq = db.getLong(seqColumnIndex).toInt()
                    val fromColumnName = db.getText(fromColumnIndex)
                    val toColumnName = db.getText(toColumnIndex)
                    // The constructor takes the from-column first, then id, seq and the to-column,
                    // which differs from the read order.
                    add(ForeignKeyColumn(fromColumnName, id, seq, toColumnName))
                }

            }.sorted()
        }

        @JvmStatic
        fun parseSeekTable(frame: ParsableByteArray): SeekTable {
            // Skips the one-byte block header that precedes the 24-bit block length in a FLAC
            // metadata block.
            frame.skipBytes(1)

            val seekTableSize = frame.readUnsignedInt24()

            // The end position is recorded first so the read can finish exactly at the block end,
            // however many entries were consumed.
            val seekTableEndPosition: Long = frame.position.toLong() + seekTableSize

            // Each entry is 18 bytes: two 8-byte longs plus 2 skipped bytes. A size of 54 gives 3
            // entries. A size of 20 gives 1 entry, and the final skip passes the 2 leftover bytes.
            val entryCount = seekTableSize / 18

            var offsets = LongArray(entryCount)
            var decompressedOffsets = LongArray(entryCount)

            for (i in 0..<entryCount) {
                val offset = frame.readLong()
                // An offset of -1 ends the table early.
                if (offset == -1L) {
                    // Both arrays are cut to the i entries already filled, so no zeroed slots
                    // remain.
                    offsets = offsets.copyOf(i)
                    decompressedOffsets = decompressedOffsets.copyOf(i)
                    break
                }

                offsets[i] = offset
                decompressedOffsets[i] = frame.readLong()

                // Skip the remaining two bytes of the entry.
                frame.skipBytes(Short.SIZE_BYTES)
            }

            // Skips whatever is left, trailing bytes or the rest of an early-ended table, so the
            // frame is positioned at the block end.
            frame.skipBytes((seekTableEndPosition - frame.position).toInt())
            return SeekTable(offsets, decompressedOffsets)
        }

        /**
         * A key missing from selectionMap yields null, which is returned or passed to
         * Selection.add as it is.
         */
        @JvmStatic
        fun combineSelected(
            allSelected: Selection?,
            newSelected: Array<String>?,
            selectionMap: Map<String, Selection>,
        ): Selection? {
            // With no prior selection, null input gives null and one key returns the mapped
            // Selection itself. Several keys build a new Selection from every lookup. An empty
            // array falls through and returns null.
            if (allSelected == null) {
                if (newSelected == null) {
                    return null
                }

                if (newSelected.size == 1) {
                    return selectionMap[newSelected[0]]
                } else if (newSelected.size > 1) {
                    val allSelectedNew = Selection()
                    for (s in newSelected) {
                        allSelectedNew.add(selectionMap[s])
                    }
                    return allSelectedNew
                }
            } else if (newSelected != null && newSelected.size == 1) {
                allSelected.add(selectionMap[newSelected[0]])
            } else if (newSelected != null && newSelected.size > 1) {
                for (s in newSelected) {
                    allSelected.add(selectionMap[s])
                }
            }
            return allSelected
        }

        /**
         * Dynamically set the width of the dialog.
         */
        @JvmStatic
        fun setDialogWidth(context: Context, dialog: Dialog) {
            // The width is the smaller of dialog_max_size and the screen width minus padding on
            // both sides. Example: a 1080 px screen, padding 48 and max 1200 give 984. The height
            // wraps the content.
            var dialogMaxSize: Int =
                context.resources.getDimensionPixelSize(R.dimen.dialog_max_size)
            val dialogPadding: Int =
                context.resources.getDimensionPixelSize(R.dimen.dialog_padding)

            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            val width = size.x - dialogPadding * 2
            if (dialogMaxSize > width) {
                dialogMaxSize = width
            }
            // The size is applied only when the dialog has a window, which is why callers call
            // this after show().
            dialog.window?.setLayout(dialogMaxSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Resolves the title resource and delegates to the String overload.
         */
        @JvmStatic
        fun showListDialog(
            activity: Activity,
            @StringRes title: Int,
            vararg actions: ActionHolder,
        ) {
            val dialogTitle = activity.getString(title)
            showListDialog(activity, dialogTitle, *actions)
        }

        @JvmStatic
        fun showListDialog(
            activity: Activity,
            title: String?,
            vararg items: ActionHolder,
        ) {
            val builder = MaterialAlertDialogBuilder(
                activity, R.style.MaterialAlertDialog_Rounded
            )

            val inflater = LayoutInflater.from(activity)
            val formListView = inflater.inflate(R.layout.list_dialog, null)
            val dialogTitle = formListView.requireViewById<TextView>(R.id.dialog_title)
            val dialogList = formListView.requireViewById<RecyclerView>(R.id.dialog_list)

            // Disabled actions are dropped before the adapter is built, so list positions count
            // only enabled actions.
            val enabledActions = ArrayList<ActionHolder>()
            for (action in items) {
                if (action.enabled) {
                    enabledActions.add(action)
                }
            }

            // The adapter needs a listener when it is created, before the dialog exists. This one
            // is replaced after show().
            val listener = LambdaDispatcher(activity, 1)

            val actionListAdapter = MediaAdapter(
                enabledActions, listener
            )

            // A null or empty title leaves the title view as the layout defines it.
            if (!title.isNullOrEmpty()) {
                dialogTitle.text = title
            }

            dialogList.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = actionListAdapter
                setHasFixedSize(true)
            }

            builder.setView(formListView)
            // show() creates and displays the dialog. Its width and the adapter's listener are set
            // afterwards.
            val dialog = builder.show()
            setDialogWidth(builder.context, dialog)

            // The dialog exists only after builder.show(), so the adapter's listener is swapped for
            // one bound to that dialog.
            actionListAdapter.extra = LambdaDispatcher(dialog, 2)
        }

        /**
         * Show an alert dialog containing a simple edit text, a title and a positive button.
         *
         * @param activity Parent [Activity].
         * @param title The title of the dialog.
         * @param hint The hint of [EditText].
         * @param defaultValue The default value of the [EditText].
         * @param positiveMessage The text of the positive button.
         * @param cb Callback for the positive button.
         */
        @JvmStatic
        fun showEditTextDialog(
            activity: Activity,
            @StringRes title: Int,
            @StringRes hint: Int,
            defaultValue: String?,
            @StringRes positiveMessage: Int,
            cb: (String) -> Unit,
        ) {
            val inflater = LayoutInflater.from(activity)
            // Inflated with no parent, because the dialog supplies the container.
            val formEditText = inflater.inflate(R.layout.dialog_edit_text, null)
            val dialogEditText = formEditText.requireViewById<EditText>(R.id.dialog_edit_text)
            dialogEditText.setHint(hint)
            // Without a default value, the field starts empty and shows only the hint.
            if (defaultValue != null) {
                dialogEditText.setText(defaultValue)
            }

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(title)
            // Only a positive button is added, so cb can be reached only through that button's
            // listener, which gets the edit text too.
            val dialog =
                builder.setView(formEditText)
                    .setPositiveButton(positiveMessage, DialogClickListener(cb, 0, dialogEditText))
                    .show()
            setDialogWidth(builder.context, dialog)
        }

        /**
         * Show an alert dialog containing a message, a title, a cancel and positive button.
         *
         * @param activity Parent [androidx.fragment.app.FragmentActivity].
         * @param title String resource for title of the dialog.
         * @param positive [ActionHolder] for positive button.
         * @param negative [ActionHolder] for negative button, cancel.
         */
        @JvmStatic
        fun showConfirmDialog(
            activity: androidx.fragment.app.FragmentActivity,
            @StringRes title: Int,
            @StringRes message: Int,
            positive: ActionHolder,
            negative: ActionHolder,
            onCancel: () -> Unit,
        ) {
            val dialogMessage = activity.getString(message)

            val builder = AlertDialog.Builder(activity, R.style.AppModalStyle3)
            builder.setTitle(title)
            builder.setMessage(dialogMessage)
            // onCancel runs only when the dialog is cancelled, such as by the back key or an
            // outside touch. A button click dismisses the dialog without calling it.
            builder.setOnCancelListener(CancelListener(onCancel))

            // Both buttons use ActionClickListener, told apart by a second argument: 0 for
            // positive and 1 for negative. Labels come from each holder's kind.
            val positiveListener = ActionClickListener(positive, 0)
            builder.setPositiveButton(positive.kind, positiveListener)

            val negativeListener = ActionClickListener(negative, 1)
            builder.setNegativeButton(negative.kind, negativeListener)

            val dialog = builder.show()
            setDialogWidth(builder.context, dialog)
        }

        @JvmStatic
        fun headersOf(vararg inputNamesAndValues: String): Headers {
            // An odd count fails here with this message, before anything is copied.
            require(inputNamesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Make a defensive copy and clean it up.
            val namesAndValues = arrayOf(*inputNamesAndValues)
            // Entries are trimmed in the copy, so the caller's array is left as it was. "
            // text/html " becomes "text/html".
            for (i in namesAndValues.indices) {
                if (namesAndValues[i] == null)
                    throw IllegalArgumentException("Headers cannot be null")
                namesAndValues[i] = namesAndValues[i].trim()
            }

            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                val name: String = namesAndValues[i]
                val value: String = namesAndValues[i + 1]
                // The builder is thrown away. add is called only so that OkHttp checks the name
                // and value characters and throws IllegalArgumentException on a malformed pair.
                Headers.Builder().add(name, value)
            }
            // Builds the result from the trimmed copy.
            return Headers.headersOf(*namesAndValues)
        }

        @Volatile
        @JvmField
        var downloadDatabase: DownloadDatabase? = null
    }

    /**
     * The defaults do nothing, so subclasses override only the callbacks they need.
     */
    open fun onEdgeDragStarted(v: Int, i: Int) {}

    open fun onViewDragStateChanged(i: Int) {}

    /**
     * Both drag ranges default to 0.
     */
    open fun getViewHorizontalDragRange(v: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    open fun onViewCaptured(view: View, i: Int) {}

    /**
     * Returns false by default, so no view is captured unless a subclass overrides this.
     */
    open fun tryCaptureView(view: View, i: Int): Boolean = false

    /**
     * The clamp defaults return 0 whatever position is proposed.
     */
    open fun clampViewPositionHorizontal(view: View, i: Int): Int = 0

    open fun clampViewPositionVertical(view: View, i: Int): Int = 0

    open fun onStateChanged(state: Int) {}

    open fun onViewPositionChanged(view: View, i: Int, i2: Int) {}

    /**
     * Does nothing by default, like the other callbacks.
     */
    open fun onViewReleased(view: View, f: Float, f2: Float) {}
}
