/*
 * Opens hostfilter.db at schema version 1 through SQLiteOpenHelper, creates the hosts table on
 * first open, and answers whether a given host is listed in it.
 */
package hostfilter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The host-filter database: one table, hosts, with a url column. */
public final class HostFilterDatabase extends SQLiteOpenHelper {

    public HostFilterDatabase(Context context) {
        super(context, "hostfilter.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps onCreate harmless when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS hosts (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the writable handle, which the helper opens on first use, creating the file if
     * needed.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** True when the table holds the host. */
    public boolean containsHost(String host) {
        // Counts the rows whose url equals host exactly, with host bound as a parameter. Any count
        // above zero gives true, so duplicate rows still give true, while a host that differs only
        // in letter case gives false.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "hosts", "url = ?", new String[]{host}) > 0;
    }
}
