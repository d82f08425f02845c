/*
 * Builds the popup menu for a finished download row through the material popup menu DSL, as a
 * chain of instances that differ only in mode. Mode 0 sets end gravity and the rounded style, then
 * adds a section built in mode 1. Mode 1 adds the Share, Open with and Open folder entries from
 * ItemMenuBuilder and a Delete entry built in mode 2. Mode 2 fills in Delete with a
 * FileDeleteAction. The position goes down the chain unchanged to that action.
 */
package app.download.ui;

import android.view.Gravity;
import com.zenvolin.xnxbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.ketch.DownloadModel;

public final class PopupMenuBuilder implements Function1 {
    /**
     * 0 configures the menu, 1 the section, and any other value the Delete item; invoke casts its
     * argument to the builder type for that mode.
     */
    public final int mode;
    public final AllFilesFragment fragment;
    public final DownloadModel item;
    public final int position;

    public PopupMenuBuilder(int position, int mode, DownloadModel downloadItem, AllFilesFragment allFilesFragment) {
        this.mode = mode;
        this.fragment = allFilesFragment;
        this.item = downloadItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        AllFilesFragment fragment = this.fragment;
        final int position = this.position;
        final DownloadModel item = this.item;
        switch (this.mode) {
            case 0:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder menuBuilder = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder) obj;
                menuBuilder.dropdownGravity = Gravity.END;
                menuBuilder.style = R.style.Widget_MPM_Menu_RoundedCorners;
                menuBuilder.section(new PopupMenuBuilder(position, 1, item, fragment));
                break;
            case 1:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder section = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder) obj;
                // Entries appear in the order they are added, so Delete comes last, after the
                // three ItemMenuBuilder entries.
                section.item(new ItemMenuBuilder(0, item, fragment));
                section.item(new ItemMenuBuilder(1, item, fragment));
                section.item(new ItemMenuBuilder(2, item, fragment));
                section.item(new PopupMenuBuilder(position, 2, item, fragment));
                break;
            default:
                com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder menuItem = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) obj;
                menuItem.label = fragment.getString(R.string.delete);
                menuItem.icon = R.drawable.ic_trash;
                menuItem.iconColor = fragment.requireContext().getColor(R.color.white);
                menuItem.labelColor = fragment.requireContext().getColor(R.color.white);
                // Receives the position ItemClickListener read when the row was clicked.
                menuItem.callback = new FileDeleteAction(position, 0, item, fragment);
                break;
        }
        return Unit.INSTANCE;
    }
}
