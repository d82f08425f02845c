/*
 * Binds a list of TabViewState to horizontal tab rows, using DiffUtil through TabDiffCallback kind
 * 0 so rows keep their identity by tab id. The constructor draws two tab-background bitmaps once
 * from the theme colour, and each bind picks one of them by isSelected, so binding never allocates
 * a bitmap. Click, long-click and close handlers pass straight to every TabViewHolder, which calls
 * them with the row's adapter position.
 */
package app.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

import app.browser.util.ThemeUtilsKt;
import app.drawing.TabBackgroundPainter;
import kotlin.jvm.functions.Function1;
import app.imaging.IconStyler;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.ColorUtils;

public final class TabListAdapter extends ListAdapter {
    public final Function1 onClickListener;
    public final Function1 onLongClickListener;
    public final Function1 onCloseClickListener;
    public final BitmapDrawable selectedBackground;
    public final BitmapDrawable normalBackground;

    public TabListAdapter(BrowserActivity browserActivity, Function1 onClickHandler, Function1 onLongClickHandler, Function1 onCloseClickHandler) {
        super(new TabDiffCallback(0));
        this.onClickListener = onClickHandler;
        this.onLongClickListener = onLongClickHandler;
        this.onCloseClickListener = onCloseClickHandler;
        // -16777216 is 0xFF000000, opaque black. A ratio of 0.75 gives 25% black and 75% primary,
        // so a white primary comes out near 0xFFBFBFBF (255 × 0.75 ≈ 191 per channel).
        int darkColor = ColorUtils.blendARGB(-16777216, ThemeUtilsKt.getThemeColor(browserActivity, android.R.attr.colorPrimary), 0.75F);
        // Both bitmaps use the desktop tab size from resources and ARGB_8888; a new bitmap starts
        // fully transparent, so pixels the painter leaves alone stay see-through.
        Bitmap bitmap = Bitmap.createBitmap(browserActivity.getResources().getDimensionPixelSize(R.dimen.desktop_tab_width), browserActivity.getResources().getDimensionPixelSize(R.dimen.desktop_tab_height), Bitmap.Config.ARGB_8888);
        TabBackgroundPainter.drawTabBackground(new Canvas(bitmap), darkColor, true);
        Intrinsics.checkNotNullExpressionValue(bitmap, "also(...)");
        this.selectedBackground = new BitmapDrawable(browserActivity.getResources(), bitmap);
        int primaryColor = ThemeUtilsKt.getThemeColor(browserActivity, android.R.attr.colorPrimary);
        Bitmap bitmap2 = Bitmap.createBitmap(browserActivity.getResources().getDimensionPixelSize(R.dimen.desktop_tab_width), browserActivity.getResources().getDimensionPixelSize(R.dimen.desktop_tab_height), Bitmap.Config.ARGB_8888);
        TabBackgroundPainter.drawTabBackground(new Canvas(bitmap2), primaryColor, false);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "also(...)");
        this.normalBackground = new BitmapDrawable(browserActivity.getResources(), bitmap2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The tag records the position at bind time, while the holder's own click path reads
        // getAdapterPosition() when the tap happens.
        holder.deleteButton.setTag(Integer.valueOf(i));
        TabViewState tabViewState = (TabViewState) getItem(i);
        holder.titleView.setText(tabViewState.title);
        // Only the host part of the stored url is shown, parsed through Uri.
        holder.urlView.setText(UrlUtils.extractHost(Uri.parse(tabViewState.url)));
        // The style is set in both branches because holders are recycled and would otherwise keep
        // a previous row's style.
        if (tabViewState.isSelected) {
            holder.titleView.setTextAppearance(R.style.boldText);
        } else {
            holder.titleView.setTextAppearance(R.style.normalText);
        }
        // Unselected tabs show the icon passed through IconStyler.inactiveIcon; a null icon falls
        // back to the generic webpage drawable in either state.
        Bitmap bitmap = tabViewState.icon;
        if (bitmap != null) {
            if (tabViewState.isSelected) {
                holder.faviconView.setImageBitmap(bitmap);
            } else {
                holder.faviconView.setImageBitmap(IconStyler.inactiveIcon(bitmap));
            }
        } else {
            holder.faviconView.setImageResource(R.drawable.ic_webpage);
        }
        // Both drawables are the single instances built in the constructor and are reused for
        // every row.
        if (tabViewState.isSelected) {
            holder.backgroundLayout.setBackground(this.normalBackground);
        } else {
            holder.backgroundLayout.setBackground(this.selectedBackground);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the inflated layout take its layout params.
        View inflate = from.inflate(R.layout.tab_list_item_horizontal, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new TabViewHolder(inflate, this.onClickListener, this.onLongClickListener, this.onCloseClickListener);
    }
}
