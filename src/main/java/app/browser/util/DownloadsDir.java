package app.browser.util;

import android.os.Environment;

public abstract class DownloadsDir {

    /**
     * Path of the shared public Downloads directory, read once at class initialization.
     */
    public static final String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
}
