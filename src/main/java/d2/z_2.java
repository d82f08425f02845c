/*
 * Mutable holder for one SQLite database, null until it is assigned.
 */
package d2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's internal holder whose database field the open callback sets (LambdaDispatcher kind 4).
 */
public class z_2 {
    public SupportSQLiteDatabase g;
}
