/*
 * Mutable single-slot box without synchronization; value stays null until a wrapper is stored.
 */
package app.refs;

/**
 * Holds the wrapped database between calls (Room's FrameworkSQLiteOpenHelper keeps its own holder
 * private); app.common.AppUtils.getOrCreateSqlWrapper reads and replaces the value.
 */
public final class SqlWrapperHolder {
    public Object value;
}
