package app.statements

import androidx.sqlite.SQLiteStatement

/**
 * The index of the named result column, or -1 when there is none (Room's own extension for this
 * is internal; its public form is androidx.room.util.getColumnIndex).
 */
fun SQLiteStatement.getColumnIndex(name: String): Int = androidx.room.util.getColumnIndex(this, name)
