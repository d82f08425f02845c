// Stand-in for Ketch's internal Room database class (com.ketch.internal.database.DownloadDatabase, not served), as app.common.AppUtils.getDatabase names it; DownloadDatabase_Impl is the database.
package com.ketch.internal.database;

import androidx.room.RoomDatabase;

public abstract class DownloadDatabase extends RoomDatabase {
}
