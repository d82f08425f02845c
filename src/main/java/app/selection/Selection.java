/*
 * Builds an ordered chain, and add returns this so that calls can be chained. For example,
 * a.add(b).add(null).add(c) leaves chained as [b, c].
 */
package app.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * A style made by chaining others in order (ExoPlayer keeps its TTML style class package-private);
 * app.common.AppUtils.combineSelected builds one. A null style is skipped.
 */
public final class Selection {
    public final List<Selection> chained = new ArrayList<>();

    public Selection add(Selection other) {
        if (other != null) {
            chained.add(other);
        }
        return this;
    }
}
