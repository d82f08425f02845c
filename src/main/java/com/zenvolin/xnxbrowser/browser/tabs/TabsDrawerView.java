/*
 * Declares a LinearLayout subclass with the constructors used for XML inflation. The two-argument
 * form forwards to the three-argument one, passing 0 as the default style attribute.
 */
package com.zenvolin.xnxbrowser.browser.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class TabsDrawerView extends LinearLayout {

    public TabsDrawerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TabsDrawerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        throw new ClassCastException();
    }
}
