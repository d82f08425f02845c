/*
 * Holds the views of one history row, found once when the holder is created so that binding code
 * can reuse them without searching the layout again. Each lookup is checked right away, so a
 * layout missing any of the seven ids fails here rather than at bind time. Each cast assumes the
 * found view has the declared type; a mismatch throws ClassCastException. The adapter that created
 * the holder is kept alongside.
 */
package app.history2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import app.gallery.MultiTypeListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeListAdapter adapter;

    public final ImageView deleteButton;

    public final ImageView favicon;

    public final TextView title;

    public final TextView url;

    public final TextView dateTime;

    public final ConstraintLayout card;

    public final ConstraintLayout holder;

    public HistoryViewHolder(MultiTypeListAdapter adapter, View view) {
        // The passed view becomes the itemView that RecyclerView recycles, and every lookup below
        // searches only inside it.
        super(view);
        this.adapter = adapter;
        View cardView = view.findViewById(R.id.history_card);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        this.card = (ConstraintLayout) cardView;
        View holderView = view.findViewById(R.id.history_holder);
        Intrinsics.checkNotNullExpressionValue(holderView, "findViewById(...)");
        this.holder = (ConstraintLayout) holderView;
        View faviconView = view.findViewById(R.id.favicon);
        Intrinsics.checkNotNullExpressionValue(faviconView, "findViewById(...)");
        this.favicon = (ImageView) faviconView;
        View titleView = view.findViewById(R.id.history_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View urlView = view.findViewById(R.id.history_url);
        Intrinsics.checkNotNullExpressionValue(urlView, "findViewById(...)");
        this.url = (TextView) urlView;
        View dateTimeView = view.findViewById(R.id.history_date_time);
        Intrinsics.checkNotNullExpressionValue(dateTimeView, "findViewById(...)");
        this.dateTime = (TextView) dateTimeView;
        View deleteView = view.findViewById(R.id.history_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        this.deleteButton = (ImageView) deleteView;
    }
}
