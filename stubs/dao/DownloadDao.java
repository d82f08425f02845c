// Stand-in for Ketch's internal Room DAO of the downloads table (Ketch is not served): the database it queries.
package dao;

import androidx.room.RoomDatabase;

public final class DownloadDao {
    public final RoomDatabase database;

    public DownloadDao(RoomDatabase database) {
        this.database = database;
    }
}
