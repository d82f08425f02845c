/*
 * A Function0 that, when invoked, asks Android for an app that can view the download's path as a
 * folder, offered through a chooser titled with the open-folder string. first must be the
 * DownloadModel and second the Fragment that starts the chooser.
 */
package androidx.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ketch.DownloadModel;
import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Menu action on a download, chosen by kind: 14 (from AllFilesFragment) and 15 (from
 * GalleryFragment) open the folder that holds the file in a file manager.
 */
public final class OpenFolderAction implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final int kind;

    public OpenFolderAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Both listed kinds and any other value take the same path.
        switch (this.kind) {
            case 14:
            case 15:
            default:
                openFolder((DownloadModel) this.first, (Fragment) this.second);
                break;
        }
        return Unit.INSTANCE;
    }

    private static void openFolder(DownloadModel item, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path is parsed as-is, so a plain file path gives a URI with no scheme.
        intent.setDataAndType(Uri.parse(item.path), "resource/folder");
        try {
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.action_open_folder)));
        } catch (ActivityNotFoundException e) {
            // When no activity can take the intent, the path appears in a long toast so the user
            // can still find the folder.
            Toast.makeText(fragment.requireContext(), item.path, Toast.LENGTH_LONG).show();
        }
    }
}
