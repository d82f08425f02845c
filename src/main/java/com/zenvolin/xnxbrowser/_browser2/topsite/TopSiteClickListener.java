/*
 * One View.OnClickListener shared by several screens. onClick switches on type and casts target
 * and payload to the classes that case expects, so all three must be paired to match or the cast
 * throws ClassCastException. Type 0 forwards a top-site tap to TopSiteAdapter, 1 closes a dialog
 * then runs a TabAction, 2 runs a popup menu item, 3 starts downloads of the versions picked in a
 * fetch dialog, 4 hands the payload to a media adapter's callback, and 5 opens a gallery file.
 * Every other value passes a market app's package name to MarketActivity.openInPlayStore.
 */
package com.zenvolin.xnxbrowser._browser2.topsite;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.market.MarketAdapter;
import app.tabs.TabAction;

import com.google.android.gms.internal.ads.h6_2;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.market.AppMarket;
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;

import app.whatsappstatus.MediaAdapter;

import java.util.ArrayList;
import java.util.Collection;

import binding.MessageViewBinding;

import app.media.ui.AioFetchDialog;
import app.media.ui.VersionAdapter;

import menu.MenuController;
import popup.PopupMenuItem;

import app.gallery.GalleryFragment;
import app.gallery.MultiTypeListAdapter;

import com.ketch.DownloadModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

// Shared click listener; `type` selects which handler runs for the given target and payload.
public final class TopSiteClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public TopSiteClickListener(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes type 5 for a gallery adapter and download model pair.
     */
    public TopSiteClickListener(MultiTypeListAdapter adapter, DownloadModel download, int i) {
        this.type = 5;
        this.target = adapter;
        this.payload = download;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        Object payload = this.payload;
        switch (type) {
            case 0:
                TopSiteAdapter.TopSiteViewHolder.onSiteClick((TopSiteAdapter) target, (TopSite) payload, view);
                return;
            case 1:
                AlertDialog dialog = (AlertDialog) target;
                TabAction action = (TabAction) payload;
                // The dialog is dismissed before the action runs, so any UI the action opens
                // appears after this dialog is gone.
                dialog.dismiss();
                action.invoke();
                return;
            case 2:
                PopupMenuItem popupMenuItem = (PopupMenuItem) target;
                Intrinsics.checkNotNullParameter(popupMenuItem, "$popupMenuItem");
                MenuController menuController = (MenuController) payload;
                Intrinsics.checkNotNullParameter(menuController, "this$0");
                popupMenuItem.action.run();
                // The controller's action runs only for items flagged dismissOnSelect, and only
                // after the item's own action.
                if (popupMenuItem.dismissOnSelect) {
                    menuController.action.run();
                    return;
                }
                return;
            case 3:
                AioFetchDialog aioFetchDialog = (AioFetchDialog) target;
                Collection collection = null;
                VersionAdapter versionAdapter = aioFetchDialog.adapter;
                if (versionAdapter != null) {
                    collection = versionAdapter.getSelectedVersions();
                }
                // A missing adapter, a null list and an empty selection all count as nothing
                // chosen. In each case the message container is shown with the select_choice
                // string instead of downloading.
                if (collection == null || collection.isEmpty()) {
                    h6_2 videoListBinding = aioFetchDialog.binding;
                    Intrinsics.checkNotNull(videoListBinding);
                    ((ConstraintLayout) ((MessageViewBinding) videoListBinding.e).container).setVisibility(View.VISIBLE);
                    h6_2 videoListBinding2 = aioFetchDialog.binding;
                    Intrinsics.checkNotNull(videoListBinding2);
                    ((AppCompatTextView) ((MessageViewBinding) videoListBinding2.e).message).setText(aioFetchDialog.getString(R.string.select_choice));
                    return;
                }
                // The selected versions are read a second time here and passed, with the payload
                // cast to MediaContent, to the activity. A missing adapter, list or activity ends
                // the click silently.
                VersionAdapter versionAdapter2 = aioFetchDialog.adapter;
                if (versionAdapter2 != null) {
                    ArrayList selectedVersions = versionAdapter2.getSelectedVersions();
                    if (selectedVersions != null) {
                        BrowserActivity browserActivity = aioFetchDialog.activity;
                        if (browserActivity != null) {
                            browserActivity.downloadVersions((MediaContent) payload, selectedVersions);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // The adapter's extra field must hold a one-argument function; when it is null the
                // click does nothing.
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) ((MediaAdapter) target).extra;
                if (callback != null) {
                    callback.invoke(payload);
                    return;
                }
                return;
            case 5:
                GalleryFragment galleryFragment = (GalleryFragment) ((MultiTypeListAdapter) target).host;
                if (galleryFragment != null) {
                    DownloadModel download = (DownloadModel) payload;
                    String fileName = download.fileName;
                    // The suffix checks are case-sensitive and need no dot. For example, "a.jpeg"
                    // and "xpng" open as image and "song.mp3" as audio, while "PHOTO.JPG" or
                    // "clip.MP3" match nothing and fall through to video.
                    if (StringsKt.endsWith(fileName, "jpg", false) || StringsKt.endsWith(fileName, "png", false) || StringsKt.endsWith(fileName, "webp", false) || StringsKt.endsWith(fileName, "jpeg", false)) {
                        galleryFragment.openFile(download, "image");
                    } else if (StringsKt.endsWith(fileName, "mp3", false)) {
                        galleryFragment.openFile(download, "audio");
                    } else {
                        galleryFragment.openFile(download, "video");
                    }
                }
                return;
            // This catches every type not handled above, not just one value, so any unknown type
            // is treated as a market entry.
            default:
                MarketActivity marketActivity = ((MarketAdapter) target).activity;
                if (marketActivity != null) {
                    String packageName = ((AppMarket) payload).getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    marketActivity.openInPlayStore(packageName);
                    return;
                }
                return;
        }
    }
}
