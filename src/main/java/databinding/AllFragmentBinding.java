/*
 * Inflates the all-downloads layout and looks up its two required views, failing at once if either
 * is absent so the binding's fields are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

/**
 * Binding of fragment_all, the list of every download: emptyView is shown when there is nothing
 * to list, contentView (the recycler) otherwise.
 */
public final class AllFragmentBinding {
    public final ConstraintLayout root;
    public final View emptyView;
    public final RecyclerView contentView;

    public AllFragmentBinding(ConstraintLayout root, View emptyView, RecyclerView contentView) {
        this.root = root;
        this.emptyView = emptyView;
        this.contentView = contentView;
    }

    public static AllFragmentBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container only supplies layout params, and the caller adds
        // the root view itself.
        View root = inflater.inflate(R.layout.fragment_all, container, false);
        View emptyView = root.findViewById(R.id.empty_view);
        // The message gives the missing id's resource name, which points straight at a layout that
        // no longer matches this binding.
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.empty_view));
        }
        RecyclerView contentView = root.findViewById(R.id.content_view);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.content_view));
        }
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException.
        return new AllFragmentBinding((ConstraintLayout) root, emptyView, contentView);
    }
}
