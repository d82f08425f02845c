/*
 * RecyclerView holder for one bookmark row. The constructor looks up the favicon, title and menu
 * views once into a Binding and attaches two click listeners. Each listener reads the adapter
 * position when the click happens, so the callbacks get the row's current index even after items
 * above it move.
 */
package bookmarkview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import kotlin.jvm.functions.Function1;

/**
 * One row of bookmark_list_item. A click on the row hands its adapter position to onClick, a click
 * on the menu control to onMenuClick.
 */
public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final Binding binding;

    public BookmarkViewHolder(View view, Function1 onMenuClick, Function1 onClick) {
        super(view);
        this.binding = new Binding(view, view.findViewById(R.id.faviconBookmark), view.findViewById(R.id.textBookmark),
                view.findViewById(R.id.menuBookmark));
        // getAdapterPosition can be RecyclerView.NO_POSITION, -1, while the row is being removed
        // or rebound, and that -1 is passed on unchanged.
        view.setOnClickListener(v -> onClick.invoke(Integer.valueOf(getAdapterPosition())));
        this.binding.menu.setOnClickListener(v -> onMenuClick.invoke(Integer.valueOf(getAdapterPosition())));
    }

    /** The row's views: the root, favicon, title and menu control. */
    public static final class Binding {
        public final View root;
        public final ImageView favicon;
        public final TextView title;
        public final TextView menu;

        public Binding(View root, ImageView favicon, TextView title, TextView menu) {
            this.root = root;
            this.favicon = favicon;
            this.title = title;
            this.menu = menu;
        }
    }
}
