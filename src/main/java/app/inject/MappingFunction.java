/*
 * Function that wraps its argument in a new PresentValue.
 */
package app.inject;

import app.browser.util.PresentValue;

import kotlin.jvm.functions.Function1;

/**
 * Kind 9 wraps a tab's new favicon (Bitmap) in a PresentValue for the tab row; no other kind is
 * used.
 */
public final class MappingFunction implements Function1<Object, Object> {
    /**
     * Only stored; invoke gives the same wrapping for every kind.
     */
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return new PresentValue(value);
    }
}
