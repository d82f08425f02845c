/*
 * Coroutine body that finishes saving one status for a WAActivity. It records the item in the
 * activity's repository, then asks the media scanner to index the file when the saved Uri points
 * to a file path. It uses only the fields set at construction, never suspends, and returns Unit.
 */
package app.whatsappstatus;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run on the IO dispatcher after a status was saved: the save is recorded in the
 * activity's statuses repository, and a copy written as a plain file (before Android Q) is handed
 * to the media scanner, so it shows up in gallery and file apps (a MediaStore copy is indexed).
 */
public final class SaveMediaBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WAActivity activity;
    public final Uri uri;
    public final MediaItem item;

    public SaveMediaBlock(WAActivity activity, Uri uri, MediaItem item, Continuation<?> completion) {
        this.activity = activity;
        this.uri = uri;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Uri saved = this.uri;
        // With no item nothing is recorded, but a file Uri is still scanned.
        if (this.item != null) {
            this.activity.getRepository().saveStatus(this.item.name, saved, this.item.mimeType);
        }
        // Content Uris are skipped; only a file: Uri with a path reaches the scanner, and what is
        // scanned is that path.
        if (saved != null && "file".equals(saved.getScheme()) && saved.getPath() != null) {
            // When the MIME type is unknown, null lets the scanner infer it from the file
            // extension.
            String[] mimeTypes = this.item != null && this.item.mimeType != null ? new String[]{this.item.mimeType} : null;
            // The application context is used so the scan doesn't hold the activity, and the null
            // callback means the scan's completion isn't observed.
            MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{saved.getPath()}, mimeTypes, null);
        }
        return Unit.INSTANCE;
    }
}
