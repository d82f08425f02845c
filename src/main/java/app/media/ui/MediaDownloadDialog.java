/*
 * Bottom-sheet fragment that lists the versions of a video carried as a MediaContent parcelable in
 * its arguments. onCreate reads that parcelable and makes an empty VersionAdapter, and
 * onCreateView inflates and keeps the h6_2. onViewCreated then copies the video's thumbnail, title
 * and version list into the adapter, attaches it to a RecyclerView and gives a button a
 * ClickAdapter. Dismissal also dismisses and clears the host activity's bottomSheet, and the
 * destroy callbacks drop the kept h6_2 and content.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.h6_2;
import com.google.android.material.button.MaterialButton;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;

import app.callbacks.ClickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class MediaDownloadDialog extends BottomSheetDialogFragment {
    /**
     * Usable only between onCreateView and onDestroyView, which nulls it.
     */
    public h6_2 binding;
    public VersionAdapter adapter;
    /**
     * Read from the "EXTRA" argument in onCreate; null when absent or, below API 33, when the
     * stored value is not a MediaContent.
     */
    public MediaContent content;
    public BrowserActivity activity;

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        h6_2 binding = this.binding;
        Intrinsics.checkNotNull(binding);
        MediaContent videoResponseModel = this.content;
        // Content, data and video may each be null; if any is, the list stays unfilled and the
        // button gets no listener.
        if (videoResponseModel != null) {
            Data data = videoResponseModel.getData();
            if (data != null) {
                Video video = data.getVideo();
                if (video != null) {
                    VersionAdapter videoAdapter = this.adapter;
                    if (videoAdapter != null) {
                        videoAdapter.imageUrl = video.getThumb();
                    }
                    VersionAdapter videoAdapter2 = this.adapter;
                    if (videoAdapter2 != null) {
                        videoAdapter2.title = video.getTitle();
                    }
                    // With a null version list the thumbnail and title are still set on the
                    // adapter and the button below is still wired, but the RecyclerView gets no
                    // adapter.
                    List<Version> versions = video.getVersion();
                    if (versions != null) {
                        VersionAdapter videoAdapter3 = this.adapter;
                        if (videoAdapter3 != null) {
                            // The versions are copied before the adapter's list is cleared, so the
                            // clear cannot empty the source if both are the same list;
                            // notifyDataSetChanged then redraws every row.
                            ArrayList list = new ArrayList(versions);
                            ArrayList items = videoAdapter3.versions;
                            items.clear();
                            items.addAll(list);
                            videoAdapter3.notifyDataSetChanged();
                        }
                        h6_2 binding1 = this.binding;
                        Intrinsics.checkNotNull(binding1);
                        RecyclerView recyclerView = (RecyclerView) binding1.f;
                        recyclerView.setAdapter(this.adapter);
                    }
                    View.OnClickListener onClickListener = new ClickAdapter(this, 9);
                    MaterialButton btnCancel = (MaterialButton) binding.c;
                    btnCancel.setOnClickListener(onClickListener);
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // activity is never assigned inside this class, so the host's bottomSheet is dismissed and
        // cleared only if something outside has set it.
        BrowserActivity browserActivity = this.activity;
        if (browserActivity != null) {
            if (browserActivity.bottomSheet != null) {
                browserActivity.bottomSheet.dismiss();
            }
            browserActivity.bottomSheet = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MediaContent videoResponseModel;
        super.onCreate(savedInstanceState);
        // Made before the view exists so onViewCreated can fill it; it starts with an empty list.
        this.adapter = new VersionAdapter(new ArrayList());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // On API 33 and above the bundle is read through the typed getParcelable. Older releases
            // use the untyped getParcelable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                videoResponseModel = bundle.getParcelable("EXTRA", MediaContent.class);
            } else {
                Object obj = bundle.getParcelable("EXTRA");
                // The instanceof check turns a value of another type into null instead of throwing
                // ClassCastException.
                videoResponseModel = (MediaContent) (obj instanceof MediaContent ? obj : null);
            }
            this.content = videoResponseModel;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        h6_2 inflated = h6_2.f(inflater, container);
        this.binding = inflated;
        return (ConstraintLayout) inflated.b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.content = null;
        this.binding = null;
    }
}
