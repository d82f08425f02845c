/*
 * Keeps an adapter's selectedVersions list in step with one item's checkbox: checking adds the
 * bound Version once, unchecking removes it.
 */
package app.media.ui;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.zenvolin.xnxbrowser._browser2.download.model.Version;

/**
 * Listener for checkbox state changes in RecyclerView items
 */
public final class VersionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VersionAdapter adapter;
    public final Version version;

    public VersionCheckListener(VersionAdapter adapter, Version version) {
        this.adapter = adapter;
        this.version = version;
    }

    @Override
    public final void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The contains check stops a version from being listed twice when the checked state is
            // set again; the list must already exist, as getSelectedVersions creates it.
            if (!adapter.selectedVersions.contains(version))
                adapter.selectedVersions.add(version);
        } else {
            adapter.selectedVersions.remove(version);
        }
    }
}
