/*
 * Holds the views of one tab row and turns taps into calls that carry the row's adapter position.
 * The constructor looks up five views by id and fails at once if any is missing from the layout.
 * Taps on the delete button go to the close handler, taps on the row background to the click
 * handler, and long presses on the background to the long-click handler; the adapter fills the
 * views on each bind.
 */
package app.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final ConstraintLayout backgroundLayout;
    public final Function1 onClickListener;
    public final Function1 onCloseClickListener;
    public final Function1 onLongClickListener;
    public final TextView titleView;
    public final CircleImageView faviconView;
    public final View deleteButton;
    public final TextView urlView;

    /**
     * Each handler is given the adapter position of the row at the time of the click or long
     * press.
     */
    public TabViewHolder(View view, Function1 documentConsumer, Function1 documentConsumer3, Function1 documentConsumer4) {
        super(view);
        Intrinsics.checkNotNullParameter(documentConsumer, "onClick");
        Intrinsics.checkNotNullParameter(documentConsumer3, "onLongClick");
        Intrinsics.checkNotNullParameter(documentConsumer4, "onCloseClick");
        this.onClickListener = documentConsumer;
        this.onLongClickListener = documentConsumer3;
        this.onCloseClickListener = documentConsumer4;
        // Each lookup is checked for null, so a layout without one of these ids fails when the
        // holder is created rather than at the first bind.
        View findViewById = view.findViewById(R.id.textTab);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.textUrlTab);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.urlView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.faviconTab);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.faviconView = (CircleImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.deleteAction);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.deleteButton = findViewById4;
        View findViewById5 = view.findViewById(R.id.tab_item_background);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.backgroundLayout = (ConstraintLayout) findViewById5;
        // Only the delete button gets a click listener and only the background gets a long-click
        // listener, which is what onClick and onLongClick rely on.
        findViewById4.setOnClickListener(this);
        findViewById5.setOnClickListener(this);
        findViewById5.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Views are matched by identity, and a click from any other view is ignored.
        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a layout is pending, and
        // that value is passed on unchanged.
        if (view == this.deleteButton) {
            ((Function1) this.onCloseClickListener).invoke(Integer.valueOf(getAdapterPosition()));
        } else if (view == this.backgroundLayout) {
            ((Function1) this.onClickListener).invoke(Integer.valueOf(getAdapterPosition()));
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ((Function1) this.onLongClickListener).invoke(Integer.valueOf(getAdapterPosition()));
        // Returning true consumes the long press, so the background's click handler does not also
        // fire for it.
        return true;
    }
}
