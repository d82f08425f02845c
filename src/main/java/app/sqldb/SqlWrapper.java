/*
 * Immutable holder of one SQLiteDatabase. It adds no behavior, so callers use the wrapped database
 * directly.
 */
package app.sqldb;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one platform database (Room's own wrapper, FrameworkSQLiteDatabase, is internal to its
 * library); app.common.AppUtils.getOrCreateSqlWrapper reuses it while it wraps an equal database.
 */
public final class SqlWrapper {
    public final SQLiteDatabase database;

    public SqlWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
