/*
 * Holds the Room database with a StatementBinder of kind 0; both final fields are set once in the
 * constructor.
 */
package app.inject;

import androidx.room.RoomDatabase;

/**
 * Pairs the database with a binder fixed to kind 0, the ScriptEntity binding.
 */
public final class ScriptDao {
    public final RoomDatabase database;
    public final StatementBinder binder;

    public ScriptDao(RoomDatabase database) {
        this.database = database;
        this.binder = new StatementBinder(0);
    }
}
