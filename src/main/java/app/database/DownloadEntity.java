/*
 * An immutable row value: every column is a final field set once by the constructor, whose
 * parameters follow the same column order. Building one from a query result therefore means
 * passing the columns in that order.
 */
package app.database;

/**
 * One row of the download engine's "downloads" table (see DatabaseCallback variant 0): the fields
 * in column order, id being the primary key.
 */
public final class DownloadEntity {
    public final String url;
    public final String path;
    public final String fileName;
    public final String tag;
    /**
     * id is an int. The text fields are stored as given, since nothing here checks them for null.
     */
    public final int id;
    public final String headersJson;
    public final long timeQueued;
    public final String status;
    public final long totalBytes;
    /**
     * Both byte counts are longs, so sizes above Integer.MAX_VALUE fit.
     */
    public final long downloadedBytes;
    /**
     * A float rate in bytes per millisecond: 1,000,000 bytes in 500 ms gives 2000.0.
     */
    public final float speedInBytePerMs;
    public final String uuid;
    public final long lastModified;
    public final String eTag;
    public final String userAction;
    public final String metaData;
    public final String failureReason;

    public DownloadEntity(String url, String path, String fileName, String tag, int id, String headersJson, long timeQueued, String status, long totalBytes, long downloadedBytes, float speedInBytePerMs, String uuid, long lastModified, String eTag, String userAction, String metaData, String failureReason) {
        this.url = url;
        this.path = path;
        this.fileName = fileName;
        this.tag = tag;
        this.id = id;
        this.headersJson = headersJson;
        this.timeQueued = timeQueued;
        this.status = status;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.speedInBytePerMs = speedInBytePerMs;
        this.uuid = uuid;
        this.lastModified = lastModified;
        this.eTag = eTag;
        this.userAction = userAction;
        this.metaData = metaData;
        this.failureReason = failureReason;
    }
}
