/*
 * Holds the Room database it was built with and defines no queries, so that reference is all it
 * carries.
 */
package app.media.ui;

import androidx.room.RoomDatabase;

/**
 * Room implementation of VideoDao, bound to the app database (AppDatabase_Impl) like the script
 * DAO (ScriptDao).
 */
public final class VideoDao_Impl implements VideoDao {
    public final RoomDatabase __db;

    public VideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
