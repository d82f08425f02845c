// Stand-in for MaterialPopupMenu's item model (com.github.zawadz88.materialpopupmenu, not served):
// the item's callback and whether choosing it closes the menu.
package popup;

public final class PopupMenuItem {
    public final Runnable action;
    public final boolean dismissOnSelect;

    public PopupMenuItem(Runnable action, boolean dismissOnSelect) {
        this.action = action;
        this.dismissOnSelect = dismissOnSelect;
    }
}
