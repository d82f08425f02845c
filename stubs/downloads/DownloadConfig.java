// Stand-in for Ketch's DownloadConfig (Ketch is not served): the download settings handed to its engine; nothing reads them here.
package downloads;

public final class DownloadConfig {
}
