/*
 * Toggles one version in the list that getSelectedVersions returns, changing that list in place,
 * and redraws a single row. The position is fixed when the listener is made, so notifyItemChanged
 * refreshes the row that was bound at that position.
 */
package app.callbacks;

import android.view.View;

import com.zenvolin.xnxbrowser._browser2.download.model.Version;

import java.util.ArrayList;

import app.media.ui.VersionAdapter;

/**
 * A tap on a version row selects the version, or unselects it when it was selected; the row is
 * then redrawn so its checkbox shows the new state.
 */
public final class VersionClickListener implements View.OnClickListener {
    public final VersionAdapter adapter;
    public final Version version;
    public final int position;

    public VersionClickListener(VersionAdapter adapter, Version version, int position) {
        this.adapter = adapter;
        this.version = version;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<Version> selected = this.adapter.getSelectedVersions();
        // contains and remove use Version's equals, so a version equal to one already selected
        // counts as selected and is removed.
        if (selected.contains(this.version)) {
            selected.remove(this.version);
        } else {
            selected.add(this.version);
        }
        this.adapter.notifyItemChanged(this.position);
    }
}
