/*
 * Shows downloads in a RecyclerView with one row layout for items that are still transferring or
 * paused and another for finished items. getItemViewType maps status SUCCESS to completedViewType
 * and every other status to progressViewType. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it and attaches click listeners. The two view type numbers and the
 * fragment are public fields set from outside. The listeners read fragment back through the
 * holder's adapter and do nothing while it is null. Items come from ListAdapter, so the list is
 * replaced through submitList, using the AsyncDifferConfig passed to the constructor.
 */
package app.download.ui;

import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.d3_2;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenvolin.xnxbrowser.R;

import java.io.File;
import java.util.Date;

import app.browser.util.MediaUtils;
import app.whatsappstatus.ActionClickListener;
import com.ketch.DownloadModel;
import com.ketch.Status;

public final class DownloadListAdapter extends ListAdapter {
    /**
     * Must differ from progressViewType: both start at 0, and while they are equal every row is
     * created and bound as a progress row, because both methods test progressViewType first.
     */
    public int completedViewType;
    /**
     * Target of the menu and open actions; while it is null, row clicks and long presses show
     * nothing.
     */
    public AllFilesFragment fragment;
    public int progressViewType;

    public DownloadListAdapter(androidx.recyclerview.widget.AsyncDifferConfig config) {
        super(config);
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, a PAUSED item gets progressViewType and a SUCCESS item gets
        // completedViewType.
        return ((DownloadModel) getItem(position)).status != Status.SUCCESS ? this.progressViewType : this.completedViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadModel item = (DownloadModel) getItem(position);
        int itemViewType = holder.getItemViewType();

        if (itemViewType == this.progressViewType) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Full file path, used for the thumbnail once the item is no longer in PROGRESS.
            final String path = item.path + "/" + item.fileName;
            // While downloading the thumbnail comes from the source URL, otherwise from the file
            if (item.status == Status.PROGRESS) {
                MediaUtils.loadThumbnail((ShapeableImageView) progressViewHolder.binding.b, progressViewHolder.itemView.getContext(), item.url);
            } else {
                MediaUtils.loadThumbnail((ShapeableImageView) progressViewHolder.binding.b, progressViewHolder.itemView.getContext(), path);
            }
            ((AppCompatTextView) progressViewHolder.binding.g).setText(item.fileName);
            ((LinearProgressIndicator) progressViewHolder.binding.c).setProgress(item.progress);
            ((AppCompatTextView) progressViewHolder.binding.e).setText(item.progress + "% / " + MediaUtils.formatFileSize(item.total));
            ((AppCompatTextView) progressViewHolder.binding.d).setText(MediaUtils.formatSpeedAndEta(item.speedInBytePerMs, item.progress, item.total));
            // Statuses other than PAUSED and PROGRESS leave the icon unchanged, so it keeps
            // whatever drawable the reused view already had.
            if (item.status == Status.PAUSED) {
                ((AppCompatImageView) progressViewHolder.binding.f).setImageDrawable(progressViewHolder.itemView.getContext().getDrawable(R.drawable.ic_play));
            } else if (item.status == Status.PROGRESS) {
                ((AppCompatImageView) progressViewHolder.binding.f).setImageDrawable(progressViewHolder.itemView.getContext().getDrawable(R.drawable.ic_pause));
            }
            ((AppCompatImageView) progressViewHolder.binding.f).setOnClickListener(new ActionClickListener(progressViewHolder.adapter, progressViewHolder, item, 1));
            ((ConstraintLayout) progressViewHolder.binding.a).setOnLongClickListener(new ItemLongClickListener(progressViewHolder.adapter, item, progressViewHolder, 0));
        } else {
            // Exit for view types that neither field matches; onCreateViewHolder still creates a
            // VideoViewHolder for them, but nothing is bound.
            if (itemViewType != this.completedViewType) {
                return;
            }
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            String fileName = item.fileName;
            String directory = item.path;
            v_2 itemBinding = videoViewHolder.binding;
            ((AppCompatTextView) itemBinding.g).setText(item.fileName);
            String formattedSize = MediaUtils.formatFileSize(item.total);
            // Shown when the duration cannot be read; any Throwable from opening, reading or
            // formatting keeps this value.
            String duration = "0:0";
            try {
                File file = new File(directory + "/" + fileName);
                duration = MediaUtils.formatDuration(MediaUtils.readDuration(videoViewHolder.itemView.getContext(), file));
            } catch (Throwable unused) {
            }
            // The date is set only on API levels above O (26); on 26 and below the view keeps its
            // previous text.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                // item.lastModified is taken as milliseconds since the epoch, as Date expects.
                ((AppCompatTextView) itemBinding.e).setText(new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(item.lastModified)));
            }

            // The kind of file is judged only by a case-sensitive suffix of the joined path, so
            // "clip.MP4" falls through to the last branch.
            if ((directory + "/" + fileName).endsWith(".mp4")) {
                TextView textView = (AppCompatTextView) itemBinding.f;
                textView.setText(formattedSize + " / " + duration);
                ShapeableImageView shapeableImageView3 = (ShapeableImageView) itemBinding.d;
                com.bumptech.glide.Glide.with(videoViewHolder.itemView.getContext()).load(directory + "/" + fileName).centerCrop().placeholder(R.drawable.video_placeholder).into(shapeableImageView3);
            } else {
                TextView textView2 = (AppCompatTextView) itemBinding.f;
                // Audio rows show size and duration with a fixed placeholder drawable instead of
                // loading a frame from the file.
                if ((directory + "/" + fileName).endsWith(".m4a") || (directory + "/" + fileName).endsWith(".mp3")) {
                    textView2.setText(formattedSize + " / " + duration);
                    ((ShapeableImageView) itemBinding.d).setImageDrawable(videoViewHolder.itemView.getContext().getDrawable(R.drawable.placeholder_song_night));
                } else {
                    // Any other extension shows only the size, while Glide still loads the file
                    // itself into the thumbnail, with the video placeholder.
                    textView2.setText(formattedSize);
                    AppCompatImageView appCompatImageView = (ShapeableImageView) itemBinding.d;
                    com.bumptech.glide.Glide.with(videoViewHolder.itemView.getContext()).load(directory + "/" + fileName).centerCrop().placeholder(R.drawable.video_placeholder).into(appCompatImageView);
                }
            }
            ((AppCompatImageView) itemBinding.c).setOnClickListener(new ItemClickListener(videoViewHolder.adapter, videoViewHolder, item));
            ((ConstraintLayout) itemBinding.b).setOnClickListener(new ItemClickListener(videoViewHolder.adapter, item, videoViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == this.progressViewType) {
            d3_2 progressBinding = d3_2.a(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            viewHolder = new ProgressViewHolder(this, progressBinding);
        } else if (viewType == this.completedViewType) {
            v_2 itemBinding = v_2.n(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            viewHolder = new VideoViewHolder(this, itemBinding);
        } else {
            // Unknown view types fall back to the finished-item layout, so a holder is always
            // returned.
            v_2 itemBinding2 = v_2.n(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            viewHolder = new VideoViewHolder(this, itemBinding2);
        }
        return viewHolder;
    }
}
