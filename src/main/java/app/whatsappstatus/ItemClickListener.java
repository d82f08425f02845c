/*
 * Opens the story dialog for a tapped status item; both tags act the same, reaching the activity
 * through the adapter's extra field.
 */
package app.whatsappstatus;

import android.view.View;

import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;

public final class ItemClickListener implements View.OnClickListener {
	public final int tag;
	public final MediaAdapter adapter;
	public final MediaItem item;

	public ItemClickListener(MediaAdapter adapter, MediaItem item, int tag) {
		this.tag = tag;
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (tag) {
			case 1:{
				// extra must hold a WAActivity or this cast throws.
				WAActivity activity = (WAActivity) adapter.extra;
	            activity.showStoryDialog(item);
				break;
			}
			default:{
				WAActivity activity = (WAActivity) adapter.extra;
	            activity.showStoryDialog(item);
				break;
			}
		}
	}
}
