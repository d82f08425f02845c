package app.download.ui;

import androidx.lifecycle.s0_2;

import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.DownloadItem;

/**
 * Fills one menu item by mode: 0 is share, 1 is open with, and any other value is open folder.
 */
public final class ItemMenuBuilder implements Function1 {
    public final int mode;
    public final AllFilesFragment fragment;
    public final DownloadItem item;

    public ItemMenuBuilder(int mode, DownloadItem downloadItem, AllFilesFragment allFilesFragment) {
        this.mode = mode;
        this.fragment = allFilesFragment;
        this.item = downloadItem;
    }

    @Override
    public final Object invoke(Object obj) {
        AllFilesFragment fragment = this.fragment;
        final DownloadItem item = this.item;
        switch (this.mode) {
            case 0:
                m5.f_2 menuItem = (m5.f_2) obj;
                menuItem.d = fragment.m(R.string.share);
                menuItem.f = R.drawable.ic_share;
                menuItem.g = fragment.L().getColor(R.color.white);
                menuItem.e = fragment.L().getColor(R.color.white);
                // ShareOpenAction numbers its modes the other way round: 1 shares, 0 opens with an
                // external viewer.
                menuItem.a = new ShareOpenAction(1, item, fragment);
                break;
            case 1:
                m5.f_2 menuItem2 = (m5.f_2) obj;
                menuItem2.d = fragment.m(R.string.open_with);
                menuItem2.f = R.drawable.ic_open;
                menuItem2.g = fragment.L().getColor(R.color.white);
                menuItem2.e = fragment.L().getColor(R.color.white);
                menuItem2.a = new ShareOpenAction(0, item, fragment);
                break;
            default:
                m5.f_2 menuItem3 = (m5.f_2) obj;
                menuItem3.d = fragment.m(R.string.action_open_folder);
                menuItem3.f = R.drawable.ic_dir;
                menuItem3.g = fragment.L().getColor(R.color.white);
                menuItem3.e = fragment.L().getColor(R.color.white);
                menuItem3.a = new s0_2(item, fragment, 14);
                break;
        }
        return Unit.INSTANCE;
    }
}
