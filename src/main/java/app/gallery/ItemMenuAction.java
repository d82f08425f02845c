package app.gallery;

import app.callbacks.LambdaDispatcher;

import com.zenvolin.xnxbrowser.R;

import downloads.DownloadItemAction;

import m5.f_2;
import m5.g_2;
import m5.h_2;

import media.DownloadItem;

import mh.l_2;

import yg.r_2;

/**
 * Builds one level of a gallery item's popup menu, chosen by actionType. 0 is the menu, 1 its item
 * list, anything else the delete item.
 */
public final class ItemMenuAction implements l_2 {
    public final int actionType;
    public final GalleryFragment fragment;
    public final DownloadItem downloadItem;
    public final int position;

    public ItemMenuAction(GalleryFragment galleryFragment, DownloadItem downloadItem, int i, int i2) {
        this.actionType = i2;
        this.fragment = galleryFragment;
        this.downloadItem = downloadItem;
        this.position = i;
    }

    @Override // mh.l_2
    public final Object invoke(Object obj) {
        switch (this.actionType) {
            case 0:
                h_2 popupMenu = (h_2) obj;
                // Sets the menu's placement and rounded-corner style. The items come from a type 1
                // instance built with the same item and position.
                popupMenu.b = 8388613;
                popupMenu.a = R.style.Widget_MPM_Menu_RoundedCorners;
                GalleryFragment galleryFragment = this.fragment;
                DownloadItem downloadItem = this.downloadItem;
                int i = this.position;
                ItemMenuAction itemMenuAction = new ItemMenuAction(galleryFragment, downloadItem, i, 1);
                popupMenu.a(itemMenuAction);
                return r_2.a;
            case 1:
                // Adds entries in this order: share, the LambdaDispatcher entry, open folder and
                // delete.
                g_2 section = (g_2) obj;
                GalleryFragment galleryFragment2 = this.fragment;
                DownloadItem downloadItem2 = this.downloadItem;
                ItemShareAction itemShareAction = new ItemShareAction(galleryFragment2, downloadItem2, 0);
                section.a(itemShareAction);
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(galleryFragment2, downloadItem2);
                section.a(lambdaDispatcher);
                ItemShareAction itemShareAction2 = new ItemShareAction(galleryFragment2, downloadItem2, 1);
                section.a(itemShareAction2);
                int i2 = this.position;
                ItemMenuAction itemMenuAction2 = new ItemMenuAction(galleryFragment2, downloadItem2, i2, 2);
                section.a(itemMenuAction2);
                return r_2.a;
            default:
                f_2 menuItem = (f_2) obj;
                GalleryFragment galleryFragment3 = this.fragment;
                // Text and icon are both drawn white. The delete action receives the bind-time
                // position along with the item.
                menuItem.d = galleryFragment3.m(R.string.delete);
                menuItem.f = R.drawable.ic_trash;
                menuItem.g = galleryFragment3.L().getColor(R.color.white);
                menuItem.e = galleryFragment3.L().getColor(R.color.white);
                DownloadItem downloadItem3 = this.downloadItem;
                int i3 = this.position;
                DownloadItemAction downloadItemAction = new DownloadItemAction(downloadItem3, galleryFragment3, i3, 1);
                menuItem.a = downloadItemAction;
                return r_2.a;
        }
    }
}
