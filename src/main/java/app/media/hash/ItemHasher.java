/*
 * Turns an item into an integer key through ItemKeys.keyOf: kind 0 reads the text of a ListItem,
 * and every other kind casts the item to String.
 */
package app.media.hash;

import java.io.Serializable;

import app.items.ItemKeys;
import app.model.ListItem;

public final class ItemHasher implements Serializable {
    public final int kind;

    public ItemHasher(int kind) {
        this.kind = kind;
    }

    public final int hashItem(Object item) {
        switch (kind) {
            case 0:
                return ItemKeys.keyOf(((ListItem) item).text);
            default:
                return ItemKeys.keyOf((String) item);
        }
    }
}
