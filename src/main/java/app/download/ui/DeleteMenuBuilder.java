/*
 * Builds the one-item Delete popup shown on a long press in the downloads list, as a chain of
 * callbacks for the material popup menu DSL. Mode 0 configures the menu and adds a section built
 * by a new instance in mode 1. Mode 1 adds an item built in mode 2, and mode 2 fills in its label,
 * icon, colours and FileDeleteAction callback. Each step passes the same anchor, item, fragment
 * and position to the next instance, so only the mode changes along the chain.
 */
package app.download.ui;

import android.view.Gravity;
import android.view.View;

import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.ketch.DownloadModel;

public final class DeleteMenuBuilder implements Function1 {
    /**
     * 0 configures the menu, 1 the section, and any other value the item; invoke casts its
     * argument to the builder type for that mode, so a mismatch throws ClassCastException.
     */
    public final int mode;
    /**
     * Only its context is used, to resolve the label string and the white colours.
     */
    public final View anchor;
    public final DownloadModel item;
    public final AllFilesFragment fragment;
    public final int position;

    public DeleteMenuBuilder(View view, DownloadModel downloadItem, AllFilesFragment allFilesFragment, int position, int mode) {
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
        final DownloadModel downloadItem = this.item;
        switch (this.mode) {
            case 0:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder menuBuilder = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder) obj;
                menuBuilder.dropdownGravity = Gravity.END;
                menuBuilder.style = R.style.Widget_MPM_Menu_RoundedCorners;
                menuBuilder.section(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, position, 1));
                break;
            case 1:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder section = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder) obj;
                section.item(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, position, 2));
                break;
            default:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder menuItem = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) obj;
                menuItem.label = view.getContext().getString(R.string.delete);
                menuItem.icon = R.drawable.ic_trash;
                menuItem.iconColor = view.getContext().getColor(R.color.white);
                menuItem.labelColor = view.getContext().getColor(R.color.white);
                // FileDeleteAction is given mode 1 here, while PopupMenuBuilder passes mode 0 for
                // the same Delete entry; that class decides what each mode does.
                menuItem.callback = new FileDeleteAction(position, 1, downloadItem, allFilesFragment);
                break;
        }
        // Unit.INSTANCE is returned because the popup library calls these as Kotlin lambdas
        // returning Unit.
        return Unit.INSTANCE;
    }
}
