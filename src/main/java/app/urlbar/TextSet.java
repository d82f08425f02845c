/*
 * A TextUpdate carrying the complete new URL field text, which getText returns exactly as given.
 */
package app.urlbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the whole text of the URL field with text.
 */
public final class TextSet extends TextUpdate {
    public final String text;

    public TextSet(String text) {
        // Null is rejected here, so getText never returns null.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
