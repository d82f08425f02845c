// Stand-in for MaterialPopupMenu's list adapter (com.github.zawadz88.materialpopupmenu, not served):
// holds the action that closes the menu after an item is chosen.
package menu;

public final class MenuController {
    public final Runnable action;

    public MenuController(Runnable action) {
        this.action = action;
    }
}
