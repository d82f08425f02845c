/*
 * Runs when a popup menu item is chosen, and either opens a downloaded file in another app or
 * hands it to the hosting activity for sharing. Mode 0 builds a content URI for path + "/" +
 * fileName through FileProvider and starts an ACTION_VIEW intent. Any other mode casts the
 * activity to DownloadActivity and calls shareVideo.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.ketch.DownloadModel;

public final class ShareOpenAction implements Function0 {
    /**
     * 0 opens and any other value shares; ItemMenuBuilder passes 1 for Share and 0 for Open with.
     */
    public final int mode;
    public final DownloadModel item;
    public final AllFilesFragment fragment;

    public ShareOpenAction(int mode, DownloadModel downloadItem, AllFilesFragment allFilesFragment) {
        this.mode = mode;
        this.item = downloadItem;
        this.fragment = allFilesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Opens the downloaded file with an external app
                DownloadModel downloadItem = this.item;
                Fragment host = this.fragment;
                File file = new File(downloadItem.path + "/" + downloadItem.fileName);

                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority.
                Uri uri = FileProvider.getUriForFile(host.requireActivity(), "com.zenvolin.xnxbrowser.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("uri", uri.toString());
                // Without it the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                host.startActivity(intent);
                break;
            default:
                DownloadModel downloadItem2 = this.item;
                // The hosting activity must be a DownloadActivity, or the cast throws
                // ClassCastException.
                if (downloadItem2 != null) {
                    ((DownloadActivity) this.fragment.requireActivity()).shareVideo(downloadItem2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
