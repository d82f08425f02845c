/*
 * Holds the views of one inflated layout, or the values of a cipher setup, in five untyped slots b
 * to f, with kind saying which. Binding code fills the slots through the six-argument constructor.
 * f() is the inflater shown here: it resolves each required view by id and throws when one is
 * missing.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvolin.xnxbrowser.R;

import binding.MessageViewBinding;

/**
 * View binding shared by several layouts; kind tells which one it holds. The views are kept as
 * b to f in layout order and callers cast them:
 * 9 activity_tos (root, -, progressBar, -, webView),
 * 24 activity_download (root, storage row d3_2, tabs, toolbar, viewPager),
 * 28 item_media (root, checkbox, itemEpisodeImage, size, title),
 * 4 video_list from f() (root, btnCancel, llProgress, MessageViewBinding, recyclerView),
 * 0 EncUtils' cipher settings.
 */
public final class h6_2 {
    /**
     * Not final, so the kind 0 holder can be filled in after construction.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public final int kind;

    /** The cipher settings EncUtils fills in: b iv bytes, c and d the native keys, e random, f iv spec. */
    public h6_2() {
        this.kind = 0;
    }

    public h6_2(Object b, Object c, Object d, Object e, Object f, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    /** Inflates video_list (the media bottom sheet) without attaching it to container. */
    public static h6_2 f(LayoutInflater inflater, ViewGroup container) {
        // Inflated against container for its layout parameters but not attached, which leaves
        // adding the root to the caller.
        View root = inflater.inflate(R.layout.video_list, container, false);
        Object btnCancel = required(root, R.id.btnCancel);
        Object llProgress = required(root, R.id.llProgress);
        // message_view is bound as a nested binding, so slot e holds a MessageViewBinding, not a
        // view.
        MessageViewBinding message = MessageViewBinding.bind(required(root, R.id.message_view));
        Object recyclerView = required(root, R.id.recyclerView);
        // The root cast fails if video_list's root is not a ConstraintLayout.
        return new h6_2((ConstraintLayout) root, btnCancel, llProgress, message, recyclerView, 4);
    }

    static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message gives the id's full resource name rather than its number, so the missing
            // view can be found in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
