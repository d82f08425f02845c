// Stand-in for Ketch's internal Room database (com.ketch.internal.database.DownloadDatabase_Impl, not served); only what app.database.DatabaseCallback names. The Ketch stand-in keeps its downloads without it.
package com.ketch.internal.database;

import androidx.room.RoomDatabase;

public abstract class DownloadDatabase_Impl extends RoomDatabase {
    // Takes the androidx.sqlite.SQLiteConnection that DatabaseCallback.onOpen receives (Object so this file builds before the Room 2.7 switch).
    public abstract void onConnectionOpened(Object connection);
}
