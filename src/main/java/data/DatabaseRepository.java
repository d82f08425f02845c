/*
 * Writes saved-status rows through the shared AppDatabase, building each row's values here and
 * stamping it with the current time.
 */
package data;

import android.content.ContentValues;
import android.net.Uri;

import database.AppDatabase;

/** Records of the statuses the user saved, kept in AppDatabase. */
public final class DatabaseRepository {
    public final AppDatabase database;

    public DatabaseRepository(AppDatabase database) {
        this.database = database;
    }

    /** Records one saved status; returns the new row id, or -1 when it could not be written. */
    public long saveStatus(String name, Uri savedUri, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // A null uri is stored as SQL NULL, not as the text "null".
        values.put("uri", savedUri != null ? savedUri.toString() : null);
        values.put("mime_type", mimeType);
        // The table declares time NOT NULL, so it is always set here, as wall-clock milliseconds.
        values.put("time", System.currentTimeMillis());
        return this.database.dao().insert(AppDatabase.TABLE_SAVED, null, values);
    }
}
