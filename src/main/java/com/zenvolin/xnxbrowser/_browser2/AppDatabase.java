package com.zenvolin.xnxbrowser._browser2;

import androidx.room.RoomDatabase;

import app.inject.DatabaseHolder;

import app.media.ui.VideoDao;


/**
 * Nothing here assigns this field; it stays null until some caller sets it.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;
    // Lock for building the single instance.
    public static final Object cache = new Object();

    public abstract VideoDao getVideoDao();
    public abstract DatabaseHolder getScriptDao();
}
