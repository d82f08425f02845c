/*
 * Filters the status grid when a chip changes, rebuilding the adapter's visible list from its
 * unfiltered source. The tag picks one of three filters: everything, exact MIME "video/mp4", or
 * exact MIME "image/jpeg". The filter runs on both check and uncheck, because isChecked is not
 * read.
 */
package app.whatsappstatus;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;

import java.util.ArrayList;


/**
 * Check listener for the status filter chips. The tag picks the filter.
 */
public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final int tag;
	/**
	 * Typed as a KeyEvent.Callback, which an activity satisfies; it is cast to WAActivity when
	 * used.
	 */
	public final KeyEvent.Callback host;

	public FilterCheckListener(KeyEvent.Callback host, int tag) {
		this.tag = tag;
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Tags 0 to 2 need host to be a WAActivity.
		switch (tag) {
			case 0: {
				// Show every status again
				MediaAdapter adapter = ((WAActivity) host).getAdapter();
				if (adapter != null) {
					ArrayList items = adapter.items;
					// items is cleared and refilled rather than replaced, and source is never
					// touched, so later filters still start from the full list.
					items.clear();
					items.addAll((ArrayList) adapter.source);
					adapter.notifyDataSetChanged();
				}
				return;
			}
			case 1: {
				// Only videos
				MediaAdapter adapter = ((WAActivity) host).getAdapter();
				if (adapter != null) {
					ArrayList items = adapter.items;
					items.clear();
					ArrayList filtered = new ArrayList<>();
					for (Object item : (ArrayList) adapter.source) {
						// The match is exact, so an item with another MIME type, such as
						// "image/png", appears only under tag 0.
						if ("video/mp4".equals(((MediaItem) item).mimeType)) {
							filtered.add(item);
						}
					}
					items.addAll(filtered);
					adapter.notifyDataSetChanged();
				}
				return;
			}
			case 2: {
				// Only images
				MediaAdapter adapter = ((WAActivity) host).getAdapter();
				if (adapter != null) {
					ArrayList items = adapter.items;
					items.clear();
					ArrayList filtered = new ArrayList<>();
					for (Object item : (ArrayList) adapter.source) {
						if ("image/jpeg".equals(((MediaItem) item).mimeType)) {
							filtered.add(item);
						}
					}
					items.addAll(filtered);
					adapter.notifyDataSetChanged();
				}
				return;
			}
			default: {
				// Any other tag does nothing.
				return;
			}
		}
	}
}
