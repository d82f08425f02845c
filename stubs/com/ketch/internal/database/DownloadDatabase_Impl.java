// Stand-in for Ketch's generated Room database (com.ketch.internal.database.DownloadDatabase_Impl, not
// served): the "ketch_downloader" database that app.common.AppUtils.getDatabase builds, with the
// downloads table that app.database.DatabaseCallback (variant 0) creates and checks.
package com.ketch.internal.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.database.DatabaseCallback;

import java.util.HashMap;

public final class DownloadDatabase_Impl extends DownloadDatabase {
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "downloads");
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new DatabaseCallback(this);
    }

    // DatabaseCallback.onOpen hands the connection here, as Room's own delegate does.
    public void onConnectionOpened(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public void clearAllTables() {
        performClear(false, "downloads");
    }
}
