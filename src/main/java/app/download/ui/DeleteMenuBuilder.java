package app.download.ui;

import android.view.View;

import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.DownloadItem;

/**
 * Long-press popup with a single delete entry. It nests like PopupMenuBuilder: mode 0 is the menu,
 * 1 the section, and any other value the item.
 */
public final class DeleteMenuBuilder implements Function1 {
    public final int mode;
    public final View anchor;
    public final DownloadItem item;
    public final AllFilesFragment fragment;
    public final int position;

    public DeleteMenuBuilder(View view, DownloadItem downloadItem, AllFilesFragment allFilesFragment, int position, int mode) {
        this.mode = mode;
        this.anchor = view;
        this.item = downloadItem;
        this.fragment = allFilesFragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = this.anchor;
        final AllFilesFragment allFilesFragment = this.fragment;
        final int position = this.position;
        final DownloadItem downloadItem = this.item;
        switch (this.mode) {
            case 0:
                m5.h_2 menuBuilder = (m5.h_2) obj;
                // Gravity.END
                menuBuilder.b = 8388613;
                menuBuilder.a = R.style.Widget_MPM_Menu_RoundedCorners;
                menuBuilder.a(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, position, 1));
                break;
            case 1:
                m5.g_2 section = (m5.g_2) obj;
                section.a(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, position, 2));
                break;
            default:
                m5.f_2 menuItem = (m5.f_2) obj;
                // Text and colours come from the anchor view's context rather than from the
                // fragment.
                menuItem.d = view.getContext().getString(R.string.delete);
                menuItem.f = R.drawable.ic_trash;
                menuItem.g = view.getContext().getColor(R.color.white);
                menuItem.e = view.getContext().getColor(R.color.white);
                // Uses FileDeleteAction mode 1, where the regular item menu uses mode 0.
                menuItem.a = new FileDeleteAction(position, 1, downloadItem, allFilesFragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
