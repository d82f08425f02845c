/*
 * Base type for URL field text changes; each subclass reports the resulting text.
 */
package app.urlbar;

/**
 * A change of the text in the browser's URL field; getText() is the text the field shows after it.
 */
public abstract class TextUpdate {
    public abstract String getText();
}
