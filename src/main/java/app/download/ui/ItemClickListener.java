package app.download.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import work.g0_2;
import model.DownloadItem;

/**
 * Row click handler. The two constructors differ only in argument order, which picks the mode.
 * Holder before item gives mode 0 and opens the item popup. Item before holder gives mode 1 and
 * opens the file.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadListAdapter adapter;
    public final DownloadItem item;
    public final VideoViewHolder holder;

    public ItemClickListener(DownloadListAdapter downloadListAdapter, DownloadItem downloadItem, VideoViewHolder videoViewHolder) {
        this.mode = 1;
        this.adapter = downloadListAdapter;
        this.item = downloadItem;
        this.holder = videoViewHolder;
    }

    public ItemClickListener(DownloadListAdapter downloadListAdapter, VideoViewHolder videoViewHolder, DownloadItem downloadItem) {
        this.mode = 0;
        this.adapter = downloadListAdapter;
        this.holder = videoViewHolder;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllFilesFragment allFilesFragment = this.adapter.listener;
                if (allFilesFragment != null) {
                    DownloadItem downloadItem = this.item;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) this.holder.binding.c;
                    // The position is read at click time, so the menu's delete targets the row as
                    // it is now.
                    int position = this.holder.getPosition();
                    e6.d_2 popup = g0_2.C(new PopupMenuBuilder(position, 0, downloadItem, allFilesFragment));
                    Context context = appCompatImageView.getContext();
                    popup.e(context, appCompatImageView);
                }
                break;
            default:
                AllFilesFragment allFilesFragment2 = this.adapter.listener;
                if (allFilesFragment2 != null) {
                    this.holder.getPosition();
                    DownloadItem downloadItem2 = this.item;
                    String fileName = downloadItem2.fileName;
                    // Names matching jpg, png, webp or jpeg open as image and mp3 as audio.
                    // Everything else, m4a included, opens as video.
                    if (vh.o_2.H(fileName, "jpg", false) || vh.o_2.H(fileName, "png", false) || vh.o_2.H(fileName, "webp", false) || vh.o_2.H(fileName, "jpeg", false)) {
                        allFilesFragment2.openFile(downloadItem2, "image");
                    } else if (vh.o_2.H(fileName, "mp3", false)) {
                        allFilesFragment2.openFile(downloadItem2, "audio");
                    } else {
                        allFilesFragment2.openFile(downloadItem2, "video");
                    }
                }
                break;
        }
    }
}
