package app.inject;

import d2.d0_2;

/**
 * Pairs the database with a binder fixed to kind 0, the ScriptEntity binding.
 */
public final class DatabaseHolder {
    public final d0_2 database;
    public final StatementBinder binder;

    public DatabaseHolder(d0_2 database) {
        this.database = database;
        this.binder = new StatementBinder(0);
    }
}
