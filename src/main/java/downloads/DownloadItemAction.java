/*
 * Builds and shows a confirmation dialog for deleting one gallery file. The file's name is filled
 * in, a preview is loaded by Glide from its folder path plus name, and the button is wired to a
 * delete listener that receives the fragment, item, list position and the dialog itself. Every
 * kind, including unknown ones, takes this same branch, so the kind never changes the outcome.
 */
package downloads;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.ketch.DownloadModel;
import com.zenvolin.xnxbrowser.R;

import app.download.ui.DeleteClickListener;
import app.gallery.GalleryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Menu action on a gallery file, chosen by kind: 1 asks before deleting it (the dialog_remove
 * dialog; its button deletes through DeleteClickListener).
 */
public final class DownloadItemAction implements Function0<Unit> {
    /**
     * The item supplies fileName and path; path + "/" + fileName must name the file on disk for
     * the preview to load.
     */
    public final DownloadModel item;
    public final GalleryFragment fragment;
    /**
     * Handed unchanged to the delete listener.
     */
    public final int position;
    public final int kind;

    public DownloadItemAction(DownloadModel item, GalleryFragment fragment, int position, int kind) {
        this.item = item;
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (this.kind) {
            case 1:
            default:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this must run while the fragment is added.
                Dialog removeDialog = new Dialog(this.fragment.requireContext(), R.style.MaterialAlertDialog_Rounded);
                removeDialog.setContentView(R.layout.dialog_remove);
                // A transparent window background leaves only the rounded layout visible.
                if (removeDialog.getWindow() != null) {
                    removeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                removeDialog.setTitle(this.fragment.getString(R.string.delete_title_file));
                ((TextView) removeDialog.findViewById(R.id.name)).setText(this.item.fileName);
                ImageView image = removeDialog.findViewById(R.id.image);
                // Example: path "/storage/x" and fileName "a.mp4" load "/storage/x/a.mp4".
                Glide.with(this.fragment.requireContext()).load(this.item.path + "/" + this.item.fileName).into(image);
                MaterialButton btn = removeDialog.findViewById(R.id.btn);
                // Any mode other than 0 and 1 deletes from the gallery.
                btn.setOnClickListener(new DeleteClickListener(this.fragment, this.item, this.position, removeDialog, 2));
                removeDialog.show();
                break;
        }
        return Unit.INSTANCE;
    }
}
