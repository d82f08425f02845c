/*
 * Looks up the bookmark dialog's three input views once and exposes them as final fields.
 */
package app.market.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.zenvolin.xnxbrowser.R;

/** The fields of dialog_edit_bookmark: title, URL and folder. */
public final class FormViews {
    public final View root;
    public final EditText titleView;
    public final EditText urlView;
    public final AutoCompleteTextView folderView;

    private FormViews(View root, EditText titleView, EditText urlView, AutoCompleteTextView folderView) {
        this.root = root;
        this.titleView = titleView;
        this.urlView = urlView;
        this.folderView = folderView;
    }

    /**
     * A missing id gives a null field rather than an error here, while a view of another type
     * fails the cast with ClassCastException.
     */
    public static FormViews bind(View root) {
        return new FormViews(root, root.findViewById(R.id.bookmarkTitle), root.findViewById(R.id.bookmarkUrl),
                root.findViewById(R.id.bookmarkFolder));
    }
}
