package app.whatsappstatus;

import android.net.Uri;

/**
 * Plain holder for one status file: its display name, file path, MIME type and content URI.
 */
public final class MediaItem {
	public String name;
	public String path;
	public String mimeType;
	public Uri uri;
}
