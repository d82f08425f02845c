/*
 * Finds a view by id among a container's children, for callers that hold only the root of an
 * inflated layout.
 */
package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helper of the generated view bindings (androidx.viewbinding.ViewBindings, not served):
 * g looks up a view by id below the direct children of rootView.
 */
public final class f_2 {
    private f_2() {
    }

    /** ViewBindings.findChildViewById: null when rootView is not a group or no child holds id. */
    public static View g(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById checks each child and its descendants, so the first child in order
            // whose subtree holds the id wins; rootView itself is never matched, even when its own
            // id equals id.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
