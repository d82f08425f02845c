/*
 * Opens and creates statuses.db through SQLiteOpenHelper, giving every caller one shared instance
 * whose writable database is used to insert rows.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import data.DatabaseRepository;

/**
 * The statuses database (statuses.db): table "saved_status" records each WhatsApp status the user
 * saved (file name, saved uri, mime type, time). One instance per process.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String TABLE_SAVED = "saved_status";
    private static AppDatabase instance;

    private AppDatabase(Context context) {
        super(context, "statuses.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot each build an instance, and the application context keeps
     * the static field from holding an activity alive.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE saved_status (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, uri TEXT, mime_type TEXT, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, so every saved record is lost on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS saved_status");
        onCreate(db);
    }

    /** Access to the table itself. */
    public SQLiteDatabase dao() {
        // getWritableDatabase opens or creates the file on its first call and runs onCreate then,
        // so that first call does disk work.
        return getWritableDatabase();
    }

    public DatabaseRepository repository() {
        return new DatabaseRepository(this);
    }
}
