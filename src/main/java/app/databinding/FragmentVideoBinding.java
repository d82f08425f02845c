/*
 * Plain holder of the four views of the downloads gallery, filled by its caller through the
 * constructor with no lookup of its own; nothing here checks them for null.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView;

/** Binding of fragment_video, the gallery of finished downloads. */
public final class FragmentVideoBinding {
    public final ConstraintLayout root;
    public final TemplateView admobNativeAdView;
    public final RelativeLayout containerEmpty;
    public final RecyclerView recyclerGallery;

    public FragmentVideoBinding(ConstraintLayout root, TemplateView admobNativeAdView, RelativeLayout containerEmpty, RecyclerView recyclerGallery) {
        this.root = root;
        this.admobNativeAdView = admobNativeAdView;
        this.containerEmpty = containerEmpty;
        this.recyclerGallery = recyclerGallery;
    }
}
