package app.heartbeat;

import a0.TextFormatter;

import app.inject.DbAction;
import app.inject.ValueCallback;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import c1.CompletionBridge;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.z0_2;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import d2.PairHandler;
import app.callback.CombineFunction;

import i7.MathUtils;

import ia.AppInstance;

import io.github.krlvm.powertunnel.listener.CoreProxyListener;
import io.github.krlvm.powertunnel.listener.ProxyListenerCallback;
import io.github.krlvm.powertunnel.sdk.proxy.DNSRequest;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.market.ui.AdMediaContent;

import m3.ContentInfoHolder;

import na.ComponentContainer;
import na.ComponentFactory;
import na.Qualifier;

import nh.Intrinsics;

import o0.InsetBounds;
import o0.PlatformContentBuilder;

import app.gallery.GalleryFragment;

import app.libversion.LibraryVersions;

import w0.CompatContentBuilder;
import w0.ContentBuilder;
import w0.InsetsCompat;
import w0.InsetsImpl;
import w0.InsetsListener;
import w0.ViewHelper;

import w5.IndexMapper;

import x.Completer;
import x.FutureResolver;

import x0.ViewCommand;

import xh.CompletionHandlerNode;
import xh.DeferredValue;
import xh.JobImpl;

import y0.ContentInfoImpl;

import ye.StreamSource;

import z0.InsetsGroup;
import z0.InsetsTracker;

/**
 * One adapter serves several callback interfaces. Some methods switch on kind, and every method
 * casts target to the type it needs, so a kind and target that don't match fail with
 * ClassCastException only when the method is called.
 */
public final class CallbackAdapter implements ComponentFactory, NativeAd.OnNativeAdLoadedListener, ViewCommand, FutureResolver, CombineFunction, ProxyListenerCallback, InsetsListener, IndexMapper {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public boolean onCommitContent(ContentInfoHolder holder, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+ with flag bit 1 set, permission is requested first. If that throws, the
        // content is rejected with false rather than passed on.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) holder.impl).requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable info = (Parcelable) ((ContentInfoImpl) holder.impl).getInfo();
            // The caller's bundle is copied, not written into, so its extras stay unchanged. A
            // null bundle gets a fresh one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(((ContentInfoImpl) holder.impl).getDescription(), new ClipData.Item(((ContentInfoImpl) holder.impl).getContentUri()));
        ContentBuilder builder;
        // API 31+ uses the platform builder, while older releases fill the compat builder's fields
        // directly. Both get the same clip and source 2.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(((ContentInfoImpl) holder.impl).getLinkUri());
        builder.setExtras(bundle);
        // True only when the receiver consumed everything and nothing was handed back.
        return ViewHelper.performReceiveContent((AppCompatEditText) this.target, builder.build()) == null;
    }

    @Override // app.callback.CombineFunction
    public Object apply(Object obj) {
        // Kinds 6–8 go to PairHandler, 9 and 10 to DbAction, and any other kind to ValueCallback.
        // Every branch rejects a null argument first.
        int kind = this.kind;
        Object obj2 = this.target;
        switch (kind) {
            case 6:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) ((PairHandler) obj2).invoke(obj);
            case 7:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) ((PairHandler) obj2).invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) ((PairHandler) obj2).invoke(obj);
            case 9:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) ((DbAction) obj2).invoke(obj);
            case 10:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) ((DbAction) obj2).invoke(obj);
            default:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) ((ValueCallback) obj2).invoke(obj);
        }
    }

    @Override // x0.ViewCommand
    public boolean perform(View view) {
        int unusedState = BottomSheetDragHandleView.m;
        return ((BottomSheetDragHandleView) this.target).a();
    }

    @Override // io.github.krlvm.powertunnel.listener.ProxyListenerCallback
    public Object call(ProxyListener proxyListener) {
        return CoreProxyListener.i((DNSRequest) this.target, proxyListener);
    }

    @Override // na.ComponentFactory
    public Object create(ComponentContainer container) {
        // Each controller gets all ServiceFactory set entries, a lazy LibraryVersions provider and
        // the executor registered under the qualifier held in target.
        return new HeartbeatController((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getStorageKey(), container.setOf(Qualifier.of(ServiceFactory.class)), container.getProvider(LibraryVersions.class), (Executor) container.getQualified((Qualifier) this.target));
    }

    @Override // w5.IndexMapper
    public long getIndex(long timeUs) {
        z0_2 seekInfo = (z0_2) this.target;
        // Scales timeUs by e per second and clamps to [0, j - 1]. Example: timeUs 2,500,000 with e
        // 30 gives 75, and with j 50 that becomes 49.
        return MathUtils.constrainValue((timeUs * seekInfo.e) / 1000000L, 0L, seekInfo.j - 1L);
    }

    @Override // x.FutureResolver
    public Object attachCompleter(Completer completer) {
        JobImpl job = (DeferredValue) this.target;
        CompletionBridge bridge = new CompletionBridge(completer, 4, job);
        // The completer is settled from the job's completion handler. The returned string only
        // labels the future.
        job.invokeOnCompletion(false, true, new CompletionHandlerNode(bridge));
        return "Deferred.asListenableFuture";
    }

    @Override // w0.InsetsListener
    public InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        InsetsTracker tracker = (InsetsTracker) this.target;
        // getClass() throws NullPointerException here when tracker is null.
        tracker.getClass();
        InsetsImpl impl = insets.impl;
        // Visible and ignoring-visibility bounds are each merged from both inset types with
        // InsetBounds.max.
        InsetBounds bounds = InsetBounds.max(impl.getInsets(519), impl.getInsets(64));
        InsetBounds stableBounds = InsetBounds.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Unchanged bounds return early, so groups are only walked after a real change.
        if (bounds.equals(tracker.insets) && stableBounds.equals(tracker.stableInsets)) {
            return insets;
        }
        tracker.insets = bounds;
        tracker.stableInsets = stableBounds;
        ArrayList groups = tracker.groups;
        for (int size = groups.size() - 1; size >= 0; size--) {
            ArrayList listeners = ((InsetsGroup) groups.get(size)).listeners;
            for (int size2 = listeners.size() - 1; size2 >= 0; size2--) {
                throw TextFormatter.listElementException(size2, listeners);
            }
        }
        return insets;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "unifiedNativeAd");
        AdMediaContent mediaContent = new AdMediaContent(24);
        GalleryFragment galleryFragment = (GalleryFragment) this.target;
        // Replaces any ad and media holder the fragment held before.
        galleryFragment.mediaHolder = mediaContent;
        galleryFragment.nativeAd = nativeAd;
    }
}
