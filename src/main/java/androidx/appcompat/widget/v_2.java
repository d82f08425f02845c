/*
 * A holder of seven Object slots plus kind, where kind records what the slots contain, so one
 * class serves several layouts and a set of download manager parts. n() inflates item_video and
 * fills the slots by id, and required stops at the first missing view.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvolin.xnxbrowser.R;

/**
 * View binding shared by several layouts; kind tells which one it holds. a is the root, and the
 * views are kept as b to g in layout order for callers to cast:
 * 10 activity_wa (root CoordinatorLayout; chipAll, chipImage, chipVideo, progressbar, recycleStory,
 * toolbar),
 * 11 dialog_exit (root ConstraintLayout; appLovinNativeAd, bannerAdExit, btnCancel, btnExit,
 * btnRate, nativeAdView),
 * 12 item_video from n() (b is the root ConstraintLayout too; menu button, thumbnail, date, size,
 * title).
 */
public final class v_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Callers read kind to know how to cast the slots; this class itself sets only 8 and 12.
     */
    public final int kind;

    /** Ketch's download manager parts (kind 8): context, dao, work manager, config, controller, error handler. */
    public v_2(Object context, Object dao, Object workManager, Object config, Object controller, Object errors) {
        // With six parts given, g stays null and kind is fixed at 8.
        this(context, dao, workManager, config, controller, errors, null, 8);
    }

    public v_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.kind = kind;
    }

    /** Inflates item_video, one finished download, without attaching it to parent. */
    public static v_2 n(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_video, parent, false);
        // The arguments' order is the order callers read c to g in, so reordering the ids swaps
        // views without any error.
        return new v_2(root, root, required(root, R.id.itemMenu), required(root, R.id.itemThumbnail),
                required(root, R.id.itemDate), required(root, R.id.itemSize), required(root, R.id.itemTitle), 12);
    }

    /**
     * Throws a NullPointerException naming the missing id, so a layout that lost a view fails at
     * inflation rather than at first use.
     */
    static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
