/*
 * Immutable holder of a single text value that identifies the entry.
 */
package app.model;

/**
 * An entry keyed by its text (ItemHasher kind 0 hashes the text).
 */
public final class ListItem {

    public final String text;

    public ListItem(String text) {
        this.text = text;
    }
}
