package app.browser.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for URLs and media: which pages are the browser's own, turning typed text into a
 * URL or a search, reading detected media JSON, and the size, speed and duration texts of the
 * download lists.
 */
public final class MediaUtils {
    /** Scheme of the browser's own pages, which are HTML files in the app's files directory. */
    public static final String FILE = "file://";
    public static final String HOME_PAGE = "homepage.html";
    public static final String BOOKMARKS_PAGE = "bookmarks.html";
    /** A bookmark folder page is the folder name followed by this suffix (15 characters). */
    public static final String BOOKMARK_FOLDER_SUFFIX = "-bookmarks.html";
    public static final String DOWNLOADS_PAGE = "downloads.html";
    public static final String HISTORY_PAGE = "history.html";

    /** A web address without spaces: optional scheme, host with a dot (or localhost/IPv4), optional port and path. */
    public static final Pattern URL_PATTERN = Pattern.compile(
            "^((https?|ftp)://)?(([\\w-]+\\.)+[a-zA-Z]{2,63}|localhost|\\d{1,3}(\\.\\d{1,3}){3})(:\\d{1,5})?([/?#]\\S*)?$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Letters and digits, each equally likely for every drawn character.
     */
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private MediaUtils() {
    }

    private static boolean isOwnPage(String url, String fileName) {
        // A null url is false, and the name must end the url, so a query or fragment after the
        // file name stops the match.
        return url != null && url.startsWith(FILE) && url.endsWith(fileName);
    }

    /** True for the bookmarks page and its folder pages. */
    public static boolean isBookmarksPage(String url) {
        return isOwnPage(url, BOOKMARKS_PAGE);
    }

    public static boolean isDownloadsPage(String url) {
        return isOwnPage(url, DOWNLOADS_PAGE);
    }

    public static boolean isHistoryPage(String url) {
        return isOwnPage(url, HISTORY_PAGE);
    }

    /** The pages whose entries the browser acts on itself: bookmarks, downloads and history. */
    public static boolean isSpecialUrl(String url) {
        return isBookmarksPage(url) || isDownloadsPage(url) || isHistoryPage(url);
    }

    /** Any page of the browser's own: the special pages and the home page. */
    public static boolean isInternalPage(String url) {
        return isSpecialUrl(url) || isOwnPage(url, HOME_PAGE);
    }

    /**
     * Text that reads as an address is returned as a URL ("example.com" gives
     * "http://example.com"); anything else is put into searchUrl in place of its "%s", encoded.
     */
    public static String resolveUrlOrSearch(String query, String searchUrl) {
        // Trimming first means outer spaces never turn an address into a search, while a space
        // inside always does.
        String text = query.trim();
        boolean hasSpace = text.contains(" ");
        if (!hasSpace) {
            // These schemes pass through unchanged without the pattern check, for example
            // about:blank.
            if (text.startsWith(FILE) || text.startsWith("about:") || text.startsWith("javascript:")
                    || text.startsWith("data:") || text.startsWith("content:")) {
                return text;
            }
            if (URL_PATTERN.matcher(text).matches()) {
                return text.contains("://") ? text : "http://" + text;
            }
        }
        String encoded;
        try {
            // URLEncoder uses form encoding, so "cats & dogs" becomes "cats+%26+dogs".
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = text;
        }
        // Every "%s" is replaced; a searchUrl without one comes back unchanged.
        return searchUrl.replace("%s", encoded);
    }

    /** Reads detected media JSON; null when it is not valid media JSON. */
    public static MediaContent parseMediaContent(String json) {
        try {
            // Gson returns null for null or empty input and throws a RuntimeException subclass for
            // malformed JSON, which is caught here.
            return new Gson().fromJson(json, MediaContent.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Media JSON for one video found by a page script: id names it (a post id or a thumbnail
     * address, which then also becomes the thumbnail) and url is the stream. Null without a url.
     */
    public static String buildVideoJson(String id, String url) {
        // An empty url is treated like a missing one.
        if (url == null || url.length() == 0) {
            return null;
        }
        // The format depends only on whether ".m3u8" appears anywhere in the url; everything else
        // is labelled mp4.
        String format = url.contains(".m3u8") ? "m3u8" : "mp4";
        ArrayList<Version> versions = new ArrayList<>();
        versions.add(new Version(url, format, null, null, null));
        // An id starting with "http" doubles as the thumbnail; any other id, or null, leaves it
        // null.
        String thumb = id != null && id.startsWith("http") ? id : null;
        Video video = new Video(url, null, id, thumb, null, versions);
        return new Gson().toJson(new MediaContent(0, "OK", new Data(video, null)));
    }

    /** length random letters and digits, used where a page gives no title. */
    public static String randomString(int length) {
        // A length of 0 gives an empty string; a negative length makes the StringBuilder
        // constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Bytes as a short size text: 532 gives "532 B", 1536 gives "1.5 KB", 5242880 gives "5.0 MB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            // Negative sizes print as "0 B".
            return Math.max(bytes, 0) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Each pass divides by 1024 and moves up a unit, stopping at TB: 1073741824 bytes start as
        // 1048576 KB, become 1024 MB and then 1.0 GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device locale.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        // Negative input counts as 0 and leftover milliseconds are dropped, so 999 gives "0:00".
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // 3725000 ms is 3725 s, that is 1 hour, 2 minutes and 5 seconds, giving "1:02:05"; under
        // an hour the minutes are unpadded, as in "10:00".
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /** Duration of a media file in milliseconds, 0 when it has none. */
    public static long readDuration(Context context, File file) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // release in finally frees the retriever even when setDataSource cannot open the file
            // and throws.
            retriever.setDataSource(context, Uri.fromFile(file));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // extractMetadata gives null when the file has no duration; a non-numeric value makes
            // parseLong throw.
            return duration != null ? Long.parseLong(duration) : 0L;
        } finally {
            retriever.release();
        }
    }

    /**
     * Speed and time left of a running download, for example "1.2 MB/s, 0:42 left"; without a
     * known total only the speed is given.
     */
    public static String formatSpeedAndEta(float speedBytesPerMs, int progress, long total) {
        // The speed comes in bytes per millisecond; the cast drops the fraction of the per-second
        // value.
        long bytesPerSecond = (long) (speedBytesPerMs * 1000);
        String speed = formatFileSize(bytesPerSecond) + "/s";
        // A zero speed would divide by zero below, so an unknown total and a stalled download both
        // give just the speed.
        if (total <= 0 || bytesPerSecond <= 0) {
            return speed;
        }
        // Progress is clamped to 0..100 and the multiply comes before the divide: total 100000 at
        // progress 40 leaves 60000 bytes, which at 1000 B/s takes 60000 ms, so the text is "1000
        // B/s, 1:00 left".
        long left = total - total * Math.max(0, Math.min(progress, 100)) / 100;
        return speed + ", " + formatDuration(left * 1000 / bytesPerSecond) + " left";
    }

    /** Shows the image at url (or a file path) in view, cropped to fill it. */
    public static void loadThumbnail(ImageView view, Context context, String url) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static <T> void observe(LifecycleOwner owner, LiveData<T> liveData, Observer<? super T> observer) {
        // LiveData.observe must be called on the main thread and drops the observer once owner is
        // destroyed.
        liveData.observe(owner, observer);
    }

    /** Calls listener with each value of liveData while owner is started (DownloadActivity). */
    public static <T> void observe(LifecycleOwner owner, LiveData<T> liveData, kotlin.jvm.functions.Function1<? super T, ?> listener) {
        // The Kotlin function is adapted to an Observer by method reference, and its return value
        // is ignored.
        liveData.observe(owner, listener::invoke);
    }
}
