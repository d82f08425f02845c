/*
 * Tells Room how to insert a preference entity: createQuery gives the SQL with two placeholders,
 * and bind fills them from a Preference2, the key first and the value second. Because of OR
 * REPLACE, a second insert with the same key overwrites the earlier row.
 */
package app.common;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room insertion adapter of a merged kind. Kind 1 writes a Preference2 row (key, long_value),
 * replacing the row with the same key.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        Preference2 preference = (Preference2) entity;
        // A null key or value is bound as SQL NULL rather than skipped, so placeholders 1 and 2
        // are always filled.
        if (preference.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, preference.key);
        }
        if (preference.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.value.longValue());
        }
    }
}
