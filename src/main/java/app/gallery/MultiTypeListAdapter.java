/*
 * Backs three kinds of lists with one adapter, picked once by the constructor's viewType: 0 for
 * downloads, 1 for history, and any other value for proxies. The caller must assign items before
 * the RecyclerView first asks for the count, because every method reads it without a null check.
 * onCreateViewHolder and onBindViewHolder both switch on that same field and ignore the per-row
 * type RecyclerView supplies. The three holder kinds therefore never mix within one instance.
 * History and proxy holders take this adapter, so their click listeners can reach it.
 */
package app.gallery;

import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.util.MediaUtils;
import app.download.ui.DeleteClickListener;
import app.history2.HistoryClickListener;
import app.history2.HistoryViewHolder;
import app.tabs.UrlUtils;
import app.util.AppUtilsKt;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteClickListener;

import app.history.HistoryItem;

import com.ketch.DownloadModel;

import proxies.ProxyClickListener;
import proxies.ProxyViewHolder;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    /**
     * For kind 0 the list must be an ArrayList of DownloadModel, since the code casts it; for kind
     * 1 it holds HistoryItem and for the others ProxyItem.
     */
    public List items;
    public Object host;
    /**
     * Fixed for the adapter's life; every row in one instance is built and bound as this kind.
     */
    public final int viewType;

    public MultiTypeListAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // All three branches return the list size; only kind 0 casts to ArrayList, so another List
        // type fails there.
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are recycled, so every text and listener is set again on each bind. Listeners
        // capture the bind-time position.
        switch (this.viewType) {
            case 0:
                DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
                DownloadModel downloadItem = (DownloadModel) ((ArrayList) this.items).get(position);
                v_2 binding = downloadViewHolder.binding;
                TextView textView = (AppCompatTextView) binding.g;
                String fileName = downloadItem.fileName;
                String folder = downloadItem.path;
                textView.setText(fileName);
                // The size text is formatted from the model's total, not read from the file on
                // disk.
                String sizeText = MediaUtils.formatFileSize(downloadItem.total);
                // Stays "0:0" when reading the duration throws, for example if the file is missing
                // or is not media the reader accepts.
                String durationText = "0:0";
                try {
                    // The full path joins the folder and name with a slash: path /sdcard/Download
                    // and name a.mp4 give /sdcard/Download/a.mp4.
                    File file = new File(folder + "/" + fileName);
                    durationText = MediaUtils.formatDuration(MediaUtils.readDuration(holder.itemView.getContext(), file));
                } catch (Throwable ignored) {
                }
                // On API 26 and lower the date view is left empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    ((AppCompatTextView) binding.e).setText(new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(downloadItem.lastModified)));
                } else {
                    ((AppCompatTextView) binding.e).setText("");
                }
                AppCompatImageView appCompatImageView = (ShapeableImageView) binding.d;
                TextView infoView = (AppCompatTextView) binding.f;
                // The branch depends on the extension and is case sensitive. So a.mp4 shows size
                // and duration with a Glide thumbnail, and b.mp3 or c.m4a show size and duration
                // with a song placeholder. Anything else, including A.MP4, shows size only and
                // still goes through Glide.
                if (!(folder + "/" + fileName).endsWith(".mp4")) {
                    if ((folder + "/" + fileName).endsWith(".m4a") || (folder + "/" + fileName).endsWith(".mp3")) {
                        infoView.setText(sizeText + " / " + durationText);
                        appCompatImageView.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.placeholder_song_night));
                    } else {
                        infoView.setText(sizeText);
                        // Glide shows the video placeholder in the thumbnail view until the image
                        // from the path is loaded.
                        com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(folder + "/" + fileName).centerCrop().placeholder(R.drawable.video_placeholder).into(appCompatImageView);
                    }
                } else {
                    infoView.setText(sizeText + " / " + durationText);
                    com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(folder + "/" + fileName).centerCrop().placeholder(R.drawable.video_placeholder).into(appCompatImageView);
                }
                ((AppCompatImageView) binding.c).setOnClickListener(new DeleteClickListener(this, binding, downloadItem, position));
                ((ConstraintLayout) binding.b).setOnClickListener(new TopSiteClickListener(this, downloadItem, position));
                return;
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                HistoryItem historyItem = (HistoryItem) this.items.get(position);
                // The holder's adapter is the instance that created it in onCreateViewHolder,
                // which is this adapter.
                MultiTypeListAdapter historyAdapter = historyViewHolder.adapter;
                String url = historyItem.url;
                try {
                    // A malformed URL makes the URI constructor throw; the catch then skips only
                    // the favicon load, and the title, host and date below are still set.
                    String normalizedUrl = new URI(url).toString();
                    String host = String.valueOf(UrlUtils.extractHost(Uri.parse(normalizedUrl)));
                    if (kotlin.text.StringsKt.startsWith(host, "www.", false)) {
                        host = host.substring(4);
                    }
                    String faviconUrl = "https://" + host + "/favicon.ico";
                    com.bumptech.glide.Glide.with(historyViewHolder.itemView.getContext()).load(faviconUrl).into(historyViewHolder.favicon);
                } catch (Exception ignored) {
                }
                historyViewHolder.title.setText(historyItem.title);
                // The second line shows only the host parsed from the raw stored URL, not the full
                // address.
                historyViewHolder.url.setText(UrlUtils.extractHost(Uri.parse(url)));
                // hh gives 12-hour clock values, so 13:05 is shown as 01:05.
                String formattedDate = DateFormat.format("dd/MM/yyyy hh:mm", historyItem.dateMillis).toString();
                historyViewHolder.dateTime.setText(formattedDate);
                // The four listeners share one class and are told apart by codes 0 to 3, one for
                // each clickable view.
                historyViewHolder.deleteButton.setOnClickListener(new HistoryClickListener(historyAdapter, historyItem, 0));
                historyViewHolder.holder.setOnClickListener(new HistoryClickListener(historyAdapter, historyItem, 1));
                historyViewHolder.itemView.setOnClickListener(new HistoryClickListener(historyAdapter, historyItem, 2));
                historyViewHolder.card.setOnClickListener(new HistoryClickListener(historyAdapter, historyItem, 3));
                return;
            default:
                ProxyViewHolder proxyViewHolder = (ProxyViewHolder) holder;
                ProxyItem proxyItem = (ProxyItem) this.items.get(position);
                com.bumptech.glide.Glide.with(proxyViewHolder.itemView.getContext()).load(proxyItem.getFlag()).into(proxyViewHolder.flagView);
                proxyViewHolder.countryName.setText(proxyItem.getCountryCode());
                // Rows are matched as host:port strings, so an entry counts as current only when
                // both its host and its port equal the proxy settings returned by AppUtilsKt.
                if ((proxyItem.getHost() + ":" + proxyItem.getPort()).equals(AppUtilsKt.getProxyHost() + ":" + AppUtilsKt.getProxyPort())) {
                    // An unchecked row leaves no space for the icon.
                    proxyViewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    proxyViewHolder.checkIcon.setVisibility(View.GONE);
                }
                MultiTypeListAdapter proxyAdapter = proxyViewHolder.adapter;
                // Codes 0, 1 and 2 tell the select button, remove button and whole-row listeners
                // apart; each also gets the holder and the adapter.
                proxyViewHolder.selectButton.setOnClickListener(new ProxyClickListener(proxyViewHolder, proxyItem, proxyAdapter, 0));
                proxyViewHolder.removeButton.setOnClickListener(new ProxyClickListener(proxyViewHolder, proxyItem, proxyAdapter, 1));
                proxyViewHolder.itemView.setOnClickListener(new ProxyClickListener(proxyViewHolder, proxyItem, proxyAdapter, 2));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Switches on the constructor's kind and ignores the viewType argument, matching the
        // switch in onBindViewHolder.
        switch (this.viewType) {
            case 0:
                return new DownloadViewHolder(v_2.n(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            case 1:
                // Passing false inflates the row with the parent's layout params without attaching
                // it, since RecyclerView adds the view itself.
                return new HistoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false));
            default:
                return new ProxyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_proxy, viewGroup, false));
        }
    }
}
