/*
 * A generic seven-slot holder. Callers know which layout or set of objects a holder came from and
 * cast a to g to match, because the class itself records none of this. a() builds one from
 * item_download_progress, looking up each child by id and requiring that it exists.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvolin.xnxbrowser.R;

/**
 * Holder of seven values a to g, read by callers with a cast. Three uses:
 * the download progress row from a() (root, thumbnail, progress indicator, speed text, size text,
 * play/pause icon, title); the storage row of activity_download (root, app bar, app label, free
 * bar, free label, used bar, used label); the bookmark image loader (LetterIconFactory, io scheduler,
 * main scheduler, image cache, folder icon, page placeholder, disposables).
 */
public final class d3_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public d3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** Inflates item_download_progress without attaching it to parent. */
    public static d3_2 a(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attach set to false gives the root its layout params from parent
        // without adding it; whoever uses the row attaches it.
        View root = inflater.inflate(R.layout.item_download_progress, parent, false);
        // The root is cast to ConstraintLayout, so changing the layout's root type breaks here at
        // runtime, and the argument order fixes which view each of b to g holds.
        return new d3_2((ConstraintLayout) root,
                required(root, R.id.thumbnail),
                required(root, R.id.progress_indicator),
                required(root, R.id.speed),
                required(root, R.id.size),
                required(root, R.id.play_pause),
                required(root, R.id.title));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // Fails fast with the resource name, so a layout edit that drops one of these views
            // shows up at inflation rather than later as a null view.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
