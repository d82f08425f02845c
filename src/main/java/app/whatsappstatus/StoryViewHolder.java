/*
 * Holds the views of one status grid row, looked up once by id. It keeps a reference to its
 * adapter, which binding uses to read items and which is passed to the click listeners.
 */
package app.whatsappstatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
	public final MediaAdapter adapter;
	public final ImageView thumbnail;
	public final ImageView playIcon;
	public final TextView title, ext, time;

	public final LinearLayout container;
	public StoryViewHolder(MediaAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		thumbnail = itemView.findViewById(R.id.thumbnail);
		playIcon = itemView.findViewById(R.id.ic_play);
		title = itemView.findViewById(R.id.txt_title);
		ext = itemView.findViewById(R.id.ext);
		time = itemView.findViewById(R.id.time);
		// The clickable inner layout that MediaAdapter gives its own listener, besides the one on
		// the whole row.
		container = itemView.findViewById(R.id.linear);
	}
}
