package com.zenvolin.xnxbrowser._browser2;

import androidx.room.RoomDatabase;

import app.inject.DatabaseHolder;

import media.VideoDao;

import app.network.AppHelper;

/**
 * Nothing here assigns this field; it stays null until some caller sets it.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;
    public static final AppHelper cache = new AppHelper(25);

    public abstract VideoDao getVideoDao();
    public abstract DatabaseHolder getScriptDao();
}
