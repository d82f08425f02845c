package app.media.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.util.MediaUtils;
import app.callbacks.VersionClickListener;

import com.google.android.gms.internal.ads.h6_2;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for displaying available media versions in a RecyclerView
 */
public final class VersionAdapter extends RecyclerView.Adapter {
    /** List of available media versions */
    public final ArrayList<Version> versions;

    /** List of selected versions */
    public ArrayList<Version> selectedVersions;

    /** Media title for display purposes */
    public String title;

    /** Thumbnail image location for display purposes */
    public String imageUrl;

    public VersionAdapter(ArrayList<Version> versions) {
        super();
        this.versions = versions;
    }

    /**
     * Creates the list on first use and returns the same list afterwards. onBindViewHolder calls
     * this before assigning a VersionCheckListener, which reads selectedVersions directly, so the
     * list exists before any checkbox change.
     */
    public final ArrayList<Version> getSelectedVersions() {
        if (selectedVersions == null) {
            selectedVersions = new ArrayList<>();
        }
        return selectedVersions;
    }

    @Override public int getItemCount() {
        // The list passed to the constructor is kept as is, not copied, so later changes to it
        // show up here.
        return versions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        var vh = (VersionViewHolder)holder;
        var version = versions.get(position);
        var binding = vh.binding;

        // Set thumbnail if available
        if (imageUrl != null) {
            // With no imageUrl the image view is left as it was.
            MediaUtils.loadThumbnail((ShapeableImageView) binding.d, holder.itemView.getContext(), imageUrl);
        }

        // Display title
        ((AppCompatTextView) binding.f).setText(title);

        // Display quality in the size view
        var quality = version.getQuality();
        ((AppCompatTextView) binding.e).setText(String.valueOf(quality != null ? quality.toUpperCase(Locale.ROOT) : null));

        // Set checkbox state and listener
        var checkbox = (MaterialCheckBox) binding.c;
        // Set on every bind, because a recycled holder still shows the state of the item it showed
        // before. Quality is upper-cased with Locale.ROOT, so "hd" shows "HD" in every locale. The
        // listener of the item shown before is dropped first, so the new state does not reach it.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setCheckedState(getSelectedVersions() != null && getSelectedVersions().contains(version) ? MaterialCheckBox.STATE_CHECKED : MaterialCheckBox.STATE_UNCHECKED);
        checkbox.setOnCheckedChangeListener(new VersionCheckListener(this, version));

        // Set click listener
        ((ConstraintLayout) binding.b).setOnClickListener(new VersionClickListener(this, version, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        // missingId always holds the id being looked up next, so the exception names the first
        // view that is absent, in this order: checkbox, icPlay, itemEpisodeImage, size, title.
        int missingId = R.id.checkbox;
        MaterialCheckBox checkbox = (MaterialCheckBox) view.findViewById(R.id.checkbox);
        if (checkbox != null) {
            missingId = R.id.icPlay;
            // icPlay only has to exist; it is not passed to the binding.
            if ((AppCompatImageView) view.findViewById(R.id.icPlay) != null) {
                missingId = R.id.itemEpisodeImage;
                ShapeableImageView imageView = (ShapeableImageView) view.findViewById(R.id.itemEpisodeImage);
                if (imageView != null) {
                    missingId = R.id.size;
                    AppCompatTextView sizeView = (AppCompatTextView) view.findViewById(R.id.size);
                    if (sizeView != null) {
                        missingId = R.id.title;
                        AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.title);
                        if (titleView != null) {
                            var binding = new h6_2((ConstraintLayout) view, checkbox, imageView, sizeView, titleView, 28);
                            return new VersionViewHolder(binding);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, for example "...:id/size" when
        // the size view is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
