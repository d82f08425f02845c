/*
 * An interface with no state: the implementing class supplies all five values.
 */
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stands in for RecyclerView's package-private ViewBoundsCheck.Callback: the bounds of the parent
 * and of each child along one axis.
 */
public interface BoundsCallback {
    int a(View child);

    int b();

    int c();

    View d(int index);

    int e(View child);
}
