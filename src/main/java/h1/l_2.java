/*
 * Immutable pair of a Context and an int kind, both stored as given at construction.
 */
package h1;

import android.content.Context;

/**
 * Library object made from a context and a kind; app.download3.TypedHolder kind 2 holds one
 * (not served).
 */
public final class l_2 {
    public final Context context;
    public final int kind;

    public l_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
