package app.downloads;

/**
 * The store of started downloads (DownloadModel) as the browser screen and the download helpers
 * hold it.
 */
public interface DownloadsRepository {
}
