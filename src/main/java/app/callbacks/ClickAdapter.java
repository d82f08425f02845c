/*
 * Every kind, 9 included, reaches the same branch, which reads the sheet's current selection. An
 * empty or missing selection reveals the inline message view and leaves the sheet open, so the
 * user can pick a version and tap again. A non-empty selection is copied and handed to the
 * activity, and then the sheet is dismissed.
 */
package app.callbacks;

import android.view.View;


import com.google.android.gms.internal.ads.h6_2;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;

import java.util.ArrayList;

import app.media.ui.MediaDownloadDialog;
import binding.MessageViewBinding;

/**
 * Click handler chosen by kind. 9 is the button of the media download sheet: with no version
 * selected it shows the select-choice prompt; otherwise the selected versions of the sheet's
 * media go to the browser screen (as the AIO sheet does) and the sheet closes.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9:
            default: {
                MediaDownloadDialog dialog = (MediaDownloadDialog) this.target;
                // With no adapter there is no selection, so the sheet stays open and shows the
                // prompt.
                ArrayList<Version> selected = dialog.adapter != null ? dialog.adapter.getSelectedVersions() : null;
                h6_2 binding = dialog.binding;
                if (selected == null || selected.isEmpty()) {
                    if (binding != null) {
                        MessageViewBinding message = (MessageViewBinding) binding.e;
                        message.container.setVisibility(View.VISIBLE);
                        message.message.setText(dialog.getString(R.string.select_choice));
                    }
                    return;
                }
                BrowserActivity activity = dialog.activity;
                if (activity != null && dialog.content != null) {
                    // A copy is passed, so later changes to the adapter's selection do not reach
                    // the list the activity received.
                    activity.downloadVersions(dialog.content, new ArrayList<>(selected));
                }
                // The sheet is dismissed even when the activity or the content is null, so a tap
                // with a selection always closes it.
                dialog.dismiss();
                break;
            }
        }
    }
}
