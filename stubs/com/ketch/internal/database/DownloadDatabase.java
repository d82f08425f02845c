// Stand-in for Ketch's internal Room database class (com.ketch.internal.database.DownloadDatabase, not served); the class only, as app.common.AppUtils.getDatabase names it.
package com.ketch.internal.database;

import androidx.room.RoomDatabase;

public abstract class DownloadDatabase extends RoomDatabase {
}
