/*
 * Abstract base that leaves building the SQLite open helper for a database configuration to its
 * subclasses.
 */
package d2;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's internal database base whose open helper is built from the configuration
 * (LambdaDispatcher kind 5).
 */
public abstract class d0_2 {
    public abstract SupportSQLiteOpenHelper g(DatabaseConfiguration config);
}
