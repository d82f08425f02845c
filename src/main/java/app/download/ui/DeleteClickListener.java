/*
 * Handles clicks that either delete a downloaded file or open an item's popup menu, with the
 * behaviour picked by an int mode. The mode is fixed when the listener is built. The four-argument
 * constructor always uses mode 1 and stores a list adapter plus an item binding. The five-argument
 * constructor stores a fragment, a Dialog and a mode chosen by the caller. Mode 0 and any mode
 * other than 1 delete the file at path + "/" + fileName, clear its record from the fragment's
 * repository, update the fragment's adapter and then dismiss the dialog. Mode 1 shows a popup
 * anchored on an image view taken from the binding.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.v_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ketch.Ketch;
import app.gallery.GalleryFragment;
import app.gallery.ItemMenuAction;
import app.gallery.MultiTypeListAdapter;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.ketch.DownloadModel;

import java.io.File;
import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 deletes through an AllFilesFragment, 1 shows the gallery
     * popup, and any other value deletes through a GalleryFragment.
     */
    public final int mode;
    /**
     * Untyped so one class can hold either an adapter or a fragment; onClick casts it to the type
     * its mode needs, so a mode that does not match what was passed throws ClassCastException.
     */
    public final Object owner;
    public final DownloadModel item;
    /**
     * Adapter position captured when the listener is built; it is not refreshed if rows move
     * before the click.
     */
    public final int position;
    /**
     * Holds the item binding in mode 1 and the Dialog to dismiss in the other modes.
     */
    public final Object target;


    public DeleteClickListener(MultiTypeListAdapter multiTypeListAdapter, v_2 itemBinding, DownloadModel downloadItem, int position) {
        this.mode = 1;
        this.owner = multiTypeListAdapter;
        this.target = itemBinding;
        this.item = downloadItem;
        this.position = position;
    }

    public DeleteClickListener(Fragment fragment, DownloadModel downloadItem, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.item = downloadItem;
        this.position = position;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllFilesFragment allFilesFragment = (AllFilesFragment) this.owner;
                DownloadModel downloadItem = this.item;
                // Any exception from deleting, clearing the repository or notifying the adapter is
                // swallowed, and the dialog is dismissed after the try block either way.
                try {
                    // The boolean result of delete() is ignored, so the database record is still
                    // cleared and the row notified even when no file existed at that path.
                    new File(downloadItem.path + "/" + downloadItem.fileName).delete();
                    Ketch repository = allFilesFragment.repository;
                    if (repository != null) {
                        repository.clearDb(downloadItem.id);
                    }
                    RecyclerView.Adapter adapter = allFilesFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyItemRemoved(this.position);
                    }
                } catch (Exception unused) {
                }
                ((Dialog) this.target).dismiss();
                break;
            case 1:
                // host must hold the GalleryFragment. When it is null, no popup is shown.
                GalleryFragment galleryFragment = (GalleryFragment) ((MultiTypeListAdapter) this.owner).host;
                if (galleryFragment != null) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ((v_2) this.target).c;
                    // The menu content is built by ItemMenuAction from the gallery fragment, the
                    // item and the captured position.
                    com.github.zawadz88.materialpopupmenu.MaterialPopupMenu popup = MaterialPopupMenuBuilderKt.popupMenu(new ItemMenuAction(galleryFragment, this.item, this.position, 0));
                    popup.show(appCompatImageView.getContext(), appCompatImageView);
                }
                break;
            default:
                GalleryFragment galleryFragment2 = (GalleryFragment) this.owner;
                DownloadModel downloadItem3 = this.item;
                try {
                    new File(downloadItem3.path + "/" + downloadItem3.fileName).delete();
                    Ketch repository2 = galleryFragment2.repository;
                    if (repository2 != null) {
                        repository2.clearDb(downloadItem3.id);
                    }
                    MultiTypeListAdapter multiTypeListAdapter = galleryFragment2.adapter;
                    if (multiTypeListAdapter != null) {
                        ArrayList arrayList = (ArrayList) multiTypeListAdapter.items;
                        // ArrayList.remove(Object) matches by equals, and the entry leaves the
                        // backing list before notifyItemRemoved, so the adapter's item count
                        // already matches when RecyclerView handles the removal.
                        arrayList.remove(downloadItem3);
                        multiTypeListAdapter.notifyItemRemoved(this.position);
                    }
                } catch (Exception unused2) {
                }
                ((Dialog) this.target).dismiss();
                break;
        }
    }
}
