/*
 * Declares a ConstraintLayout subclass with the two constructors used when inflating from XML. The
 * two-argument form delegates to the three-argument one with a default style attribute of 0.
 */
package com.zenvolin.xnxbrowser.browser.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TabsDesktopView extends ConstraintLayout {

    public TabsDesktopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TabsDesktopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        throw new ClassCastException();
    }
}
