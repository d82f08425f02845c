/*
 * Builds the popup menu shown for one downloaded item, as a chain of callbacks that the menu
 * builder invokes. The behaviour is picked by actionType. An instance with 0 styles the whole menu
 * and adds one section through a new instance with 1. That instance adds four items: share, an
 * item set up by LambdaDispatcher, open folder, and delete through an instance with 2. Any other
 * value fills in the delete item. Because each branch casts its argument differently, an instance
 * must only be handed to the builder stage that matches its actionType, or the cast throws
 * ClassCastException.
 */
package app.gallery;

import android.view.Gravity;
import app.callbacks.LambdaDispatcher;

import com.zenvolin.xnxbrowser.R;

import downloads.DownloadItemAction;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import com.ketch.DownloadModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemMenuAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the menu, 1 for the section, and any other value for the
     * delete item.
     */
    public final int actionType;
    public final GalleryFragment fragment;
    public final DownloadModel downloadItem;
    /**
     * The adapter position captured at bind time; only the delete callback uses it.
     */
    public final int position;

    public ItemMenuAction(GalleryFragment galleryFragment, DownloadModel downloadItem, int position, int actionType) {
        this.actionType = actionType;
        this.fragment = galleryFragment;
        this.downloadItem = downloadItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionType) {
            case 0:
                MaterialPopupMenuBuilder popupMenu = (MaterialPopupMenuBuilder) obj;
                popupMenu.dropdownGravity = Gravity.END;
                popupMenu.style = R.style.Widget_MPM_Menu_RoundedCorners;
                // The section callback is a new instance rather than this one, so the same
                // fragment, item and position reach every item built below it.
                popupMenu.section(new ItemMenuAction(this.fragment, this.downloadItem, this.position, 1));
                return Unit.INSTANCE;
            case 1:
                SectionHolder section = (SectionHolder) obj;
                GalleryFragment galleryFragment2 = this.fragment;
                DownloadModel downloadItem2 = this.downloadItem;
                // Items appear in the order they are added: share (0) and open folder (1) come
                // from ItemShareAction, and delete comes last.
                section.item(new ItemShareAction(galleryFragment2, downloadItem2, 0));
                section.item(new LambdaDispatcher(galleryFragment2, downloadItem2));
                section.item(new ItemShareAction(galleryFragment2, downloadItem2, 1));
                section.item(new ItemMenuAction(galleryFragment2, downloadItem2, this.position, 2));
                return Unit.INSTANCE;
            default:
                ItemHolder menuItem = (ItemHolder) obj;
                GalleryFragment galleryFragment3 = this.fragment;
                menuItem.label = galleryFragment3.getString(R.string.delete);
                menuItem.icon = R.drawable.ic_trash;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the item is built.
                menuItem.iconColor = galleryFragment3.requireContext().getColor(R.color.white);
                menuItem.labelColor = galleryFragment3.requireContext().getColor(R.color.white);
                // The delete callback receives the download, the fragment, the captured position
                // and the code 1.
                menuItem.callback = new DownloadItemAction(this.downloadItem, galleryFragment3, this.position, 1);
                return Unit.INSTANCE;
        }
    }
}
