package app.history2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import app.gallery.MultiTypeListAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the child views of one history row, together with the adapter that created it.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeListAdapter adapter;

    public final ImageView deleteButton;

    public final ImageView favicon;

    public final TextView title;

    public final TextView url;

    public final TextView dateTime;

    public final ConstraintLayout card;

    public final ConstraintLayout holder;

    /**
     * Each child is looked up once, here, so binding can reuse the references. Every lookup is
     * null-checked, so a layout missing any of these ids fails when the holder is created. A view
     * of another type than expected fails on its cast.
     */
    public HistoryViewHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View viewFindViewById = view.findViewById(R.id.history_card);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.card = (ConstraintLayout) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.history_holder);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.holder = (ConstraintLayout) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.favicon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.favicon = (ImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.history_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.title = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.history_url);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.url = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.history_date_time);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.dateTime = (TextView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.history_delete);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.deleteButton = (ImageView) viewFindViewById7;
    }
}
