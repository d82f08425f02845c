/*
 * Two unrelated static helpers: one maps a stored folder name to its bookmark folder by delegating
 * to BookmarkFolder.of, and the other reads the display locale from the context's resource
 * configuration.
 */
package com.bumptech.glide;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import app.bookmarks.model.BookmarkFolder;

/**
 * Small app helpers kept together: the bookmark folder for a stored folder name, and the locale
 * numbers are shown in.
 */
public final class c_2 {
    private c_2() {
    }

    /** The folder called folderName; a blank name is the root folder. */
    public static BookmarkFolder d(String folderName) {
        return BookmarkFolder.of(folderName);
    }

    /** The first locale of the context's configuration. */
    public static Locale i(Context context) {
        // From API 24 the configuration holds a locale list and its first entry is taken; older
        // releases have only the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
