package app.media.ui;

/**
 * DAO of the "videos" table of the app database (rows are DownloadVideoEntity). No query of it is
 * called yet; AppDatabase hands it out and the browser screen receives it.
 */
public interface VideoDao {
}
