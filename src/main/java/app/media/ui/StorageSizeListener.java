/*
 * Callback that takes a Long storage size and hands it to DownloadActivity.showStorageUsage, with
 * a label and a pair of row views chosen by kind. Kind 0 uses free_storage, 1 uses used_storage
 * and any other value app_storage. Each branch reads the activity's h6_2 at call time, so the
 * activity's binding has to be set before the callback runs.
 */
package app.media.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.d3_2;

import com.google.android.gms.internal.ads.h6_2;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StorageSizeListener implements Function1 {
    /**
     * Fixed at construction; selects the branch in invoke: 0 free, 1 used, anything else app
     * storage.
     */
    public final int kind;
    public final DownloadActivity activity;
    /**
     * Used only for its Context, which is passed on to showStorageUsage.
     */
    public final View view;

    public StorageSizeListener(DownloadActivity downloadActivity, View view, int kind) {
        this.kind = kind;
        this.activity = downloadActivity;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The result is always Unit; the work is done by the showStorageUsage call.
        Unit unit = Unit.INSTANCE;
        View indicatorView = null;
        View view = this.view;
        switch (this.kind) {
            case 0:
                // The argument has to be a non-null Long: null fails on unboxing and any other
                // type fails the cast.
                long longValue = ((Long) obj).longValue();
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                DownloadActivity activity = this.activity;
                h6_2 videoListBinding = activity.binding;
                // A null binding throws UninitializedPropertyAccessException naming "binding"; the
                // throw null after it is not reached.
                if (videoListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                d3_2 storageRow = (d3_2) videoListBinding.c;
                // If the storage row is null, both the text view and the indicator view are passed
                // as null.
                TextView textView2 = storageRow != null ? (TextView) storageRow.e : null;
                if (storageRow != null) {
                    indicatorView = (View) storageRow.d;
                }
                // For example kind 0 with 5000 passes 5000, free_storage, the row's e as text view
                // and d as indicator; kind 1 passes g and f, and other kinds pass c and b.
                activity.showStorageUsage(context, longValue, R.string.free_storage, textView2, indicatorView);
                break;
            case 1:
                long longValue2 = ((Long) obj).longValue();
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                DownloadActivity activity2 = this.activity;
                h6_2 videoListBinding2 = activity2.binding;
                if (videoListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                d3_2 storageRow2 = (d3_2) videoListBinding2.c;
                TextView textView3 = storageRow2 != null ? (TextView) storageRow2.g : null;
                if (storageRow2 != null) {
                    indicatorView = (View) storageRow2.f;
                }
                activity2.showStorageUsage(context2, longValue2, R.string.used_storage, textView3, indicatorView);
                break;
            default:
                long longValue3 = ((Long) obj).longValue();
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                DownloadActivity activity3 = this.activity;
                h6_2 videoListBinding3 = activity3.binding;
                if (videoListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                d3_2 storageRow3 = (d3_2) videoListBinding3.c;
                TextView textView4 = storageRow3 != null ? (TextView) storageRow3.c : null;
                if (storageRow3 != null) {
                    indicatorView = (View) storageRow3.b;
                }
                activity3.showStorageUsage(context3, longValue3, R.string.app_storage, textView4, indicatorView);
                break;
        }
        return unit;
    }
}
