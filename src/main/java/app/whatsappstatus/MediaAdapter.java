/*
 * Backs two kinds of RecyclerView lists, fixed by the constructor used: a status grid of MediaItem
 * rows and a plain text list. For the grid, each bound row loads its thumbnail with Glide, labels
 * itself as image or video from the file name, and opens the story dialog on click through
 * ItemClickListener. For the text list, the source function turns each item into its row text, and
 * clicks go to TopSiteClickListener.
 */
package app.whatsappstatus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteClickListener;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.LambdaDispatcher;
import simplelist.SimpleItemHolder;

public final class MediaAdapter extends RecyclerView.Adapter {
	// 0: status media grid, 1: plain text list
	public final int type;
	/**
	 * The rows currently shown; for the grid, FilterCheckListener rebuilds this list in place from
	 * source.
	 */
	public ArrayList items;
	/**
	 * For the grid, the WAActivity that ItemClickListener casts back to open the story dialog.
	 */
	public Object extra;
	// Type 0: the unfiltered media list; type 1: the function giving each row's text
	public Object source;

	/**
	 * items stays null here, so it must be set before the adapter is attached, because
	 * getItemCount reads its size.
	 */
	public MediaAdapter() {
		type = 0;
	}

	public MediaAdapter(ArrayList items, LambdaDispatcher source) {
		type = 1;
		this.items = items;
		this.source = source;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (type) {
			case 0: {
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_whatsapp_story, parent, false);
				return new StoryViewHolder(this, view);
			}
			default: {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false);
				return new SimpleItemHolder(view);
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (type) {
			case 0: {
				StoryViewHolder viewHolder = (StoryViewHolder) holder;
				MediaAdapter adapter = viewHolder.adapter;
				MediaItem mediaItem = (MediaItem) adapter.items.get(position);
				com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).load(mediaItem.uri).into(viewHolder.thumbnail);
		        File file = new File(mediaItem.path);
				// The label depends only on the name: "a.jpg" gets the image icon and labels,
				// while any other name, such as "a.mp4", gets the video labels and the play arrow.
				if (mediaItem.name.endsWith(".jpg")) {
					viewHolder.playIcon.setImageDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_image_square));
		            viewHolder.time.setText(viewHolder.itemView.getContext().getString(R.string.image));
		            viewHolder.ext.setText(viewHolder.itemView.getContext().getString(R.string.image));
				}else {
					if (file.exists()) {
						viewHolder.time.setText(viewHolder.itemView.getContext().getString(R.string.videos));
					} else {
						viewHolder.time.setText(viewHolder.itemView.getContext().getString(R.string.videos));
					}
		            viewHolder.ext.setText(viewHolder.itemView.getContext().getString(R.string.videos));
		            viewHolder.playIcon.setImageDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_play_arrow));
		        }
				viewHolder.title.setText(mediaItem.name);
				// Both the inner container and the whole row open the same dialog, so a tap
				// anywhere on the item has the same effect.
				viewHolder.container.setOnClickListener(new ItemClickListener(adapter, mediaItem, 0));
				viewHolder.itemView.setOnClickListener(new ItemClickListener(adapter, mediaItem, 1));
				break;
			}
			default: {
				SimpleItemHolder itemHolder = (SimpleItemHolder) holder;
				Object item = items.get(position);
				// source must be a LambdaDispatcher whose result is a CharSequence, or this cast
				// throws.
				itemHolder.textView.setText((CharSequence) ((LambdaDispatcher) source).invoke(item));
				itemHolder.itemView.setOnClickListener(new TopSiteClickListener(this, 4, item));
				break;
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
