/*
 * Bottom-sheet fragment that takes a URL from its arguments, shows a progress view and queues a
 * fetch request for that URL once its view exists. The fragment lifecycle order links the steps:
 * onCreate reads the URL and makes an empty VersionAdapter, onCreateView inflates and keeps the
 * h6_2, and onViewCreated uses both. On dismissal it also dismisses and clears the host activity's
 * bottomSheet. The destroy callbacks drop the kept h6_2 and URL.
 */
package app.media.ui;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.h6_2;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.extractor.api.AioServiceBuilder;

import app.dispatch.DelegatingAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public final class AioFetchDialog extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView and onDestroy, so it is only usable while
     * the view exists.
     */
    public h6_2 binding;
    public VersionAdapter adapter;
    public String url;
    public BrowserActivity activity;
    @Override
    public final void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        h6_2 currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        String string = this.url;
        // With no URL from the arguments no request is made and the progress view keeps whatever
        // visibility the layout gave it.
        if (string != null) {
            h6_2 binding = this.binding;
            Intrinsics.checkNotNull(binding);
            LinearLayout llProgress = (LinearLayout) binding.d;
            // The bar is shown before the request is queued.
            llProgress.setVisibility(View.VISIBLE);
            AioServiceBuilder.INSTANCE.aioBuildService().fetchAio(string).enqueue(new DelegatingAdapter(this, 29));
        }
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // activity is never assigned inside this class, so this cleanup runs only if something
        // outside it has set the field.
        BrowserActivity browserActivity = this.activity;
        if (browserActivity != null) {
            if (browserActivity.bottomSheet != null) {
                browserActivity.bottomSheet.dismiss();
            }
            browserActivity.bottomSheet = null;
        }
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new VersionAdapter(new ArrayList());
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            // A missing "EXTRA" key leaves url null, which makes onViewCreated skip the fetch.
            this.url = baseBundle.getString("EXTRA");
        }
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        h6_2 inflated = h6_2.f(inflater, container);
        this.binding = inflated;
        return (ConstraintLayout) inflated.b;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        url = null;
        binding = null;
    }
}
