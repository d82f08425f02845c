/*
 * Handles clicks on finished download rows with two behaviours, chosen by which constructor is
 * used. Both constructors take the same three arguments in a different order. Mode 0 shows the
 * row's popup menu anchored on an image view from the holder's binding. Mode 1 opens the file in
 * the fragment, with the media kind picked from its name. Both read the fragment from the adapter
 * and do nothing while it is null.
 */
package app.download.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.ketch.DownloadModel;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 1 for the order (adapter, item, holder) and 0 for (adapter,
     * holder, item).
     */
    public final int mode;
    public final DownloadListAdapter adapter;
    public final DownloadModel item;
    public final VideoViewHolder holder;

    public ItemClickListener(DownloadListAdapter downloadListAdapter, DownloadModel downloadItem, VideoViewHolder videoViewHolder) {
        this.mode = 1;
        this.adapter = downloadListAdapter;
        this.item = downloadItem;
        this.holder = videoViewHolder;
    }

    public ItemClickListener(DownloadListAdapter downloadListAdapter, VideoViewHolder videoViewHolder, DownloadModel downloadItem) {
        this.mode = 0;
        this.adapter = downloadListAdapter;
        this.holder = videoViewHolder;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllFilesFragment allFilesFragment = this.adapter.fragment;
                if (allFilesFragment != null) {
                    DownloadModel downloadItem = this.item;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) this.holder.binding.c;
                    // The position is read at click time rather than bind time, so the menu acts
                    // on the row's current layout position.
                    int position = this.holder.getPosition();
                    com.github.zawadz88.materialpopupmenu.MaterialPopupMenu popup = MaterialPopupMenuBuilderKt.popupMenu(new PopupMenuBuilder(position, 0, downloadItem, allFilesFragment));
                    popup.show(appCompatImageView.getContext(), appCompatImageView);
                }
                break;
            default:
                AllFilesFragment allFilesFragment2 = this.adapter.fragment;
                if (allFilesFragment2 != null) {
                    DownloadModel downloadItem2 = this.item;
                    String fileName = downloadItem2.fileName;
                    // These are case-sensitive suffix tests without the dot, so "photo.JPG" opens
                    // as video, and any name ending in "jpg" opens as image.
                    if (kotlin.text.StringsKt.endsWith(fileName, "jpg", false) || kotlin.text.StringsKt.endsWith(fileName, "png", false) || kotlin.text.StringsKt.endsWith(fileName, "webp", false) || kotlin.text.StringsKt.endsWith(fileName, "jpeg", false)) {
                        allFilesFragment2.openFile(downloadItem2, "image");
                    } else if (kotlin.text.StringsKt.endsWith(fileName, "mp3", false)) {
                        allFilesFragment2.openFile(downloadItem2, "audio");
                    } else {
                        // Everything not matched above, including .m4a files, is opened as video.
                        allFilesFragment2.openFile(downloadItem2, "video");
                    }
                }
                break;
        }
    }
}
