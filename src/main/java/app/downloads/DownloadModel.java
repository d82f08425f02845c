/*
 * Opens downloads.db through SQLiteOpenHelper, which creates the table with onCreate on first open
 * and runs onUpgrade when DATABASE_VERSION rises. toItem turns the cursor's current row into a
 * DownloadItem for DownloadLookup.
 */
package app.downloads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database: table "download" with the url, title and size text of each download the
 * browser started. The lookup is DownloadLookup; run it off the main thread.
 */
public final class DownloadModel extends SQLiteOpenHelper implements DownloadsRepository {
    public static final String DATABASE_NAME = "downloads.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "download";
    public static final String KEY_ID = "id";
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SIZE = "size";

    public DownloadModel(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_URL + " TEXT NOT NULL, " + KEY_TITLE + " TEXT NOT NULL, " + KEY_SIZE + " TEXT NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and creates it again, so every stored download is lost when
        // the version rises, for example from 1 to 2.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The writable database; a closed one is opened again.
     */
    public final SQLiteDatabase getDatabase() {
        // getWritableDatabase keeps the open database, so calls after the first are cheap.
        return getWritableDatabase();
    }

    /**
     * Reads columns by name, so the query's column order does not matter; a cursor without url,
     * title or size throws IllegalArgumentException.
     */
    static DownloadItem toItem(Cursor cursor) {
        return new DownloadItem(
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_SIZE)));
    }
}
