/*
 * Implements HistoryRepository on a SQLite table of visited pages, one row per url with its title
 * and latest visit time. visitHistoryEntry first updates the url's row and inserts only when
 * nothing matched, and fromCursor maps a row back to a HistoryItem by column name. The helper is
 * built on the application context, so it holds no activity.
 */
package app.history

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The history database: table "history" with the url, title and visit time of each page.
 */
class HistoryDatabase(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION), HistoryRepository {

    override fun onCreate(db: SQLiteDatabase) {
        // id is an INTEGER PRIMARY KEY, so SQLite fills it on insert; the other columns reject
        // null.
        db.execSQL("CREATE TABLE $TABLE_HISTORY ($KEY_ID INTEGER PRIMARY KEY, $KEY_URL TEXT NOT NULL, $KEY_TITLE TEXT NOT NULL, $KEY_TIME INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops all stored visits and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_HISTORY")
        onCreate(db)
    }

    override fun visitHistoryEntry(url: String, title: String?) {
        val values = ContentValues()
        // A null title is stored as "" because the column is NOT NULL.
        values.put(KEY_TITLE, title ?: "")
        values.put(KEY_TIME, System.currentTimeMillis())
        val db = getDatabase()
        if (db.update(TABLE_HISTORY, values, "$KEY_URL = ?", arrayOf(url)) == 0) {
            values.put(KEY_URL, url)
            db.insert(TABLE_HISTORY, null, values)
        }
    }

    /** The writable database; a closed one is opened again. */
    fun getDatabase(): SQLiteDatabase = writableDatabase

    fun openDatabase(): SQLiteDatabase = writableDatabase

    companion object {
        const val DATABASE_NAME = "history.db"
        const val DATABASE_VERSION = 1
        const val TABLE_HISTORY = "history"
        const val KEY_ID = "id"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_TIME = "time"

        /** The row under the cursor as a HistoryItem. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): HistoryItem = HistoryItem(
            cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)),
            cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)),
            cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TIME))
        )
    }
}
