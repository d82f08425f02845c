package app.gallery;

import androidx.lifecycle.s0_2;

import app.tabs.TabAction;

import com.zenvolin.xnxbrowser.R;

import m5.f_2;

import media.DownloadItem;

import mh.l_2;

import yg.r_2;

/**
 * Fills one gallery menu item for a download: actionType 0 builds Share, anything else builds Open
 * folder.
 */
public final class ItemShareAction implements l_2 {
    public final int actionType;
    public final GalleryFragment fragment;
    public final DownloadItem downloadItem;

    public ItemShareAction(GalleryFragment galleryFragment, DownloadItem downloadItem, int i) {
        this.actionType = i;
        this.fragment = galleryFragment;
        this.downloadItem = downloadItem;
    }

    @Override // mh.l_2
    public final Object invoke(Object obj) {
        int i = this.actionType;
        // Both branches take the same argument type, so the cast is done once up front.
        f_2 menuItem = (f_2) obj;
        switch (i) {
            case 0:
                GalleryFragment galleryFragment = this.fragment;
                menuItem.d = galleryFragment.m(R.string.share);
                menuItem.f = R.drawable.ic_share;
                // Text and icon colours are white, matching the other gallery menu items.
                menuItem.g = galleryFragment.L().getColor(R.color.white);
                menuItem.e = galleryFragment.L().getColor(R.color.white);
                DownloadItem downloadItem = this.downloadItem;
                menuItem.a = new TabAction(downloadItem, 2, galleryFragment);
                return r_2.a;
            default:
                GalleryFragment galleryFragment2 = this.fragment;
                menuItem.d = galleryFragment2.m(R.string.action_open_folder);
                menuItem.f = R.drawable.ic_dir;
                menuItem.g = galleryFragment2.L().getColor(R.color.white);
                menuItem.e = galleryFragment2.L().getColor(R.color.white);
                DownloadItem downloadItem2 = this.downloadItem;
                menuItem.a = new s0_2(downloadItem2, galleryFragment2, 15);
                return r_2.a;
        }
    }
}
