/*
 * Fills in one popup menu item for a downloaded file, picked by actionType. The value 0 gives a
 * share item whose callback is a TabAction, and any other value gives an open-folder item whose
 * callback is an OpenFolderAction. Both variants use white for the icon and label, taken from the
 * fragment's context, so the fragment must still be attached when the menu is built.
 */
package app.gallery;

import androidx.lifecycle.OpenFolderAction;

import app.tabs.TabAction;

import com.zenvolin.xnxbrowser.R;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder;

import com.ketch.DownloadModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemShareAction implements Function1 {
    /**
     * 0 builds the share item; every other value, including the 1 that ItemMenuAction passes,
     * builds open folder.
     */
    public final int actionType;
    public final GalleryFragment fragment;
    public final DownloadModel downloadItem;

    public ItemShareAction(GalleryFragment galleryFragment, DownloadModel downloadItem, int actionType) {
        this.actionType = actionType;
        this.fragment = galleryFragment;
        this.downloadItem = downloadItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast holds only when the builder calls this as an item callback; ItemMenuAction
        // registers it through section.item.
        ItemHolder menuItem = (ItemHolder) obj;
        switch (this.actionType) {
            case 0:
                GalleryFragment galleryFragment = this.fragment;
                menuItem.label = galleryFragment.getString(R.string.share);
                menuItem.icon = R.drawable.ic_share;
                menuItem.iconColor = galleryFragment.requireContext().getColor(R.color.white);
                menuItem.labelColor = galleryFragment.requireContext().getColor(R.color.white);
                // TabAction is given the download, the code 2 and the fragment; the code picks its
                // behaviour there.
                menuItem.callback = new TabAction(this.downloadItem, 2, galleryFragment);
                return Unit.INSTANCE;
            default:
                GalleryFragment galleryFragment2 = this.fragment;
                menuItem.label = galleryFragment2.getString(R.string.action_open_folder);
                menuItem.icon = R.drawable.ic_dir;
                menuItem.iconColor = galleryFragment2.requireContext().getColor(R.color.white);
                menuItem.labelColor = galleryFragment2.requireContext().getColor(R.color.white);
                // OpenFolderAction receives the download, the fragment and the code 15.
                menuItem.callback = new OpenFolderAction(this.downloadItem, galleryFragment2, 15);
                return Unit.INSTANCE;
        }
    }
}
