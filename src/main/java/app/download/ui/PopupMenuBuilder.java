package app.download.ui;

import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.DownloadItem;

/**
 * Builds the per-file popup in three nested steps by mode. Mode 0 configures the menu, mode 1
 * fills its section with share, open with, open folder and delete, and any other value fills the
 * delete item.
 */
public final class PopupMenuBuilder implements Function1 {
    public final int mode;
    public final AllFilesFragment fragment;
    public final DownloadItem item;
    public final int position;

    public PopupMenuBuilder(int position, int mode, DownloadItem downloadItem, AllFilesFragment allFilesFragment) {
        this.mode = mode;
        this.fragment = allFilesFragment;
        this.item = downloadItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        AllFilesFragment fragment = this.fragment;
        final int position = this.position;
        final DownloadItem item = this.item;
        switch (this.mode) {
            case 0:
                m5.h_2 menuBuilder = (m5.h_2) obj;
                // Gravity.END
                menuBuilder.b = 8388613;
                menuBuilder.a = R.style.Widget_MPM_Menu_RoundedCorners;
                menuBuilder.a(new PopupMenuBuilder(position, 1, item, fragment));
                break;
            case 1:
                m5.g_2 section = (m5.g_2) obj;
                section.a(new ItemMenuBuilder(0, item, fragment));
                section.a(new ItemMenuBuilder(1, item, fragment));
                section.a(new ItemMenuBuilder(2, item, fragment));
                // Each level passes the same position and item down, so position must be the row's
                // adapter index for the delete to remove the right row.
                section.a(new PopupMenuBuilder(position, 2, item, fragment));
                break;
            default:
                m5.f_2 menuItem = (m5.f_2) obj;
                menuItem.d = fragment.m(R.string.delete);
                menuItem.f = R.drawable.ic_trash;
                menuItem.g = fragment.L().getColor(R.color.white);
                menuItem.e = fragment.L().getColor(R.color.white);
                menuItem.a = new FileDeleteAction(position, 0, item, fragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
