/*
 * Fills in one entry of the finished-item popup menu, when the material popup menu library calls
 * it with an ItemHolder. Mode 0 produces Share, mode 1 Open with, and any other mode Open folder;
 * PopupMenuBuilder adds them in that order. Each entry takes its label from the fragment's strings
 * and its white icon and label colours from requireContext(). Each also gets a callback holding
 * the item and fragment, so the fragment must be attached when the menu is built.
 */
package app.download.ui;

import androidx.lifecycle.OpenFolderAction;

import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.ketch.DownloadModel;

public final class ItemMenuBuilder implements Function1 {
    /**
     * Picks the entry: 0 Share, 1 Open with, any other value Open folder.
     */
    public final int mode;
    public final AllFilesFragment fragment;
    public final DownloadModel item;

    public ItemMenuBuilder(int mode, DownloadModel downloadItem, AllFilesFragment allFilesFragment) {
        this.mode = mode;
        this.fragment = allFilesFragment;
        this.item = downloadItem;
    }

    @Override
    public final Object invoke(Object obj) {
        AllFilesFragment fragment = this.fragment;
        final DownloadModel item = this.item;
        switch (this.mode) {
            case 0:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder menuItem = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) obj;
                menuItem.label = fragment.getString(R.string.share);
                menuItem.icon = R.drawable.ic_share;
                menuItem.iconColor = fragment.requireContext().getColor(R.color.white);
                menuItem.labelColor = fragment.requireContext().getColor(R.color.white);
                // ShareOpenAction shares for any non-zero mode and opens for 0, so its numbers run
                // the other way from this class's own modes.
                menuItem.callback = new ShareOpenAction(1, item, fragment);
                break;
            case 1:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder menuItem2 = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) obj;
                menuItem2.label = fragment.getString(R.string.open_with);
                menuItem2.icon = R.drawable.ic_open;
                menuItem2.iconColor = fragment.requireContext().getColor(R.color.white);
                menuItem2.labelColor = fragment.requireContext().getColor(R.color.white);
                menuItem2.callback = new ShareOpenAction(0, item, fragment);
                break;
            default:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder menuItem3 = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) obj;
                menuItem3.label = fragment.getString(R.string.action_open_folder);
                menuItem3.icon = R.drawable.ic_dir;
                menuItem3.iconColor = fragment.requireContext().getColor(R.color.white);
                menuItem3.labelColor = fragment.requireContext().getColor(R.color.white);
                menuItem3.callback = new OpenFolderAction(item, fragment, 14);
                break;
        }
        return Unit.INSTANCE;
    }
}
