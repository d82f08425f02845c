/*
 * A Comparator that casts both arguments to DownloadModel; every kind, 9 or not, gives the same
 * order.
 */
package androidx.viewpager2.widget;

import com.ketch.DownloadModel;

import java.util.Comparator;

/**
 * Order of a list, chosen by kind: 9 sorts downloads newest first (by the time they were queued).
 */
public final class NewestFirstComparator implements Comparator<Object> {
    public final int kind;

    public NewestFirstComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 9:
            default:
                // b is compared with a to reverse the order, so a larger timeQueued sorts first,
                // for example 200 before 100; Long.compare avoids the overflow a subtraction could
                // cause.
                return Long.compare(((DownloadModel) b).timeQueued, ((DownloadModel) a).timeQueued);
        }
    }
}
