/*
 * Wraps TransitionDrawable with a flag so that repeated calls in the same direction do nothing; a
 * fade starts only when the state shown actually changes.
 */
package com.zenvolin.xnxbrowser.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background of a tab row that fades between its normal (first layer) and selected (second layer)
 * colour. It remembers which one it shows, so binding a row again does not replay a fade:
 * TransitionDrawable alone would run reverseTransition on an idle row as a fade to selected.
 */
public final class BackgroundDrawable extends TransitionDrawable {
    /**
     * False at construction, matching TransitionDrawable, which starts on its first layer.
     */
    public boolean isSelected;

    public BackgroundDrawable(Drawable[] layers) {
        super(layers);
        Intrinsics.checkNotNullParameter(layers, "layers");
    }

    /** Fades to the selected colour, unless it is selected already. */
    @Override
    public void startTransition(int durationMillis) {
        if (!this.isSelected) {
            super.startTransition(durationMillis);
        }
        // Set in either case, so a second startTransition call without a reverse in between does
        // nothing.
        this.isSelected = true;
    }

    /** Fades back to the normal colour, unless it shows that already. */
    @Override
    public void reverseTransition(int duration) {
        // For example, select, deselect and deselect again play one fade each way, and nothing on
        // the third call.
        if (this.isSelected) {
            super.reverseTransition(duration);
        }
        this.isSelected = false;
    }
}
