package com.zenvolin.xnxbrowser._browser2;

import androidx.room.RoomDatabase;

import app.inject.ScriptDao;

import app.media.ui.VideoDao;


/**
 * The app database (apps.db: the scripts and videos tables). instance is built once, under LOCK,
 * by ApplicationComponent or TypedHolder.getDatabase.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;
    // Lock for building the single instance.
    public static final Object LOCK = new Object();

    public abstract VideoDao getVideoDao();
    public abstract ScriptDao getScriptDao();
}
