/*
 * Outcome of a download request: enqueue failure, location failure, or success.
 */
package app.download;

public enum DownloadResult {
    FAILURE_ENQUEUE,
    FAILURE_LOCATION,
    SUCCESS
}
