/*
 * Adapts one stored object to many callback interfaces. Each callback method casts target to the
 * type that callback needs and forwards the call, so an instance only works through the interfaces
 * that match the object it was built with. The kind value is read only by apply, where it picks
 * which invoke is called and how the result is cast; every other method ignores it. Both fields
 * are final and set once in the constructor. A target of the wrong type shows up as a
 * ClassCastException when the callback runs, not when the adapter is built.
 */
package app.heartbeat;

import a0.ListenerErrors;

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
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

import com.google.android.exoplayer2.util.Util;

import com.google.firebase.FirebaseApp;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import io.github.krlvm.powertunnel.listener.ProxyListenerCallback;
import io.github.krlvm.powertunnel.sdk.proxy.DNSRequest;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.market.ui.AdMediaContent;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.ContentInfoCompat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.Insets;
import o0.PlatformContentBuilder;

import app.gallery.GalleryFragment;

import app.libversion.LibraryVersions;

import w0.CompatContentBuilder;
import w0.ContentBuilder;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import w5.IndexMapper;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlinx.coroutines.Deferred;

import io.reactivex.SingleSource;

import z0.InsetsGroup;
import z0.InsetsTracker;

public final class CallbackAdapter implements ComponentFactory, NativeAd.OnNativeAdLoadedListener, AccessibilityViewCommand, CallbackToFutureAdapter.Resolver, Function, ProxyListenerCallback, OnApplyWindowInsetsListener, IndexMapper {
    /**
     * Read only by apply: 6 to 8 call a Function1, 9 and 10 call a DbAction, and any other value
     * calls a ValueCallback.
     */
    public final int kind;
    /**
     * The object every callback casts and forwards to; which type it must be depends on the
     * interface through which this instance is used.
     */
    public final Object target;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Wraps committed keyboard content in a ContentInfoCompat and offers it to the target edit
     * text through ViewCompat.performReceiveContent. It returns true only when that call returns
     * null, meaning nothing was left over; a non-null remainder reports false to the input method.
     */
    public boolean onCommitContent(InputContentInfoCompat holder, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+ with the read-permission flag set, permission is requested first. If that
        // throws, the content is rejected with false rather than passed on.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                holder.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable info = (Parcelable) holder.unwrap();
            // The bundle is copied rather than written into, so the caller's Bundle is not
            // changed; a null bundle becomes a new empty one before the unwrapped info is added
            // under the androidx extra key.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip holds a single item, the content URI, described by the holder's description.
        ClipData clipData = new ClipData(holder.getDescription(), new ClipData.Item(holder.getContentUri()));
        ContentBuilder builder;
        // API 31+ uses the platform builder, while older releases fill the compat builder's fields
        // directly. Both get the same clip and the input-method source.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        // Both builders get the link URI and the extras the same way; when the permission step did
        // not run, extras is the caller's bundle as given, which may be null.
        builder.setLinkUri(holder.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent((AppCompatEditText) this.target, builder.build()) == null;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        Object obj2 = this.target;
        // Every branch rejects a null argument first and then forwards to target; branches differ
        // only in how target and the result are cast. Example: kind 9 expects a DbAction and
        // returns its String, while kind 3 falls to the default and expects a ValueCallback.
        switch (this.kind) {
            case 6:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) ((Function1) obj2).invoke(obj);
            case 7:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) ((Function1) obj2).invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) ((Function1) obj2).invoke(obj);
            case 9:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) ((DbAction) obj2).invoke(obj);
            case 10:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) ((DbAction) obj2).invoke(obj);
            default:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) ((ValueCallback) obj2).invoke(obj);
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Ignores the view and the arguments and clicks the drag handle held in target, returning
        // whatever performClick returns.
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    @Override // io.github.krlvm.powertunnel.listener.ProxyListenerCallback
    public Object call(ProxyListener proxyListener) {
        // Forwards the DNS request held in target to the listener and returns its answer
        // unchanged.
        return proxyListener.onResolutionRequest((DNSRequest) this.target);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        // Pulls every dependency from the container: the context, the app's persistence key, all
        // unqualified HeartBeatConsumer instances, a lazy LibraryVersions provider, and the
        // executor registered under the Qualified key held in target.
        return new HeartbeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(Qualified.unqualified(HeartBeatConsumer.class)), container.getProvider(LibraryVersions.class), (Executor) container.get((Qualified) this.target));
    }

    @Override // w5.IndexMapper
    public long getIndex(long timeUs) {
        // The multiplication runs before the division, so fractions of a second still move the
        // index.
        FlacStreamMetadata seekInfo = (FlacStreamMetadata) this.target;
        // Scales timeUs by sampleRate per second and clamps to [0, totalSamples - 1]. Example: timeUs
        // 2,500,000 with sampleRate 30 gives 75, and with totalSamples 50 that becomes 49.
        return Util.constrainValue((timeUs * seekInfo.sampleRate) / 1000000L, 0L, seekInfo.totalSamples - 1L);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(Completer completer) {
        // Completes the future from a coroutine job: a CompletionBridge built from completer and
        // the job is registered as the job's completion handler, and the returned string serves
        // only as the future's debug label.
        Deferred job = (Deferred) this.target;
        CompletionBridge bridge = new CompletionBridge(completer, 4, job);
        // With onCancelling false the handler waits for the job's final state, and with
        // invokeImmediately true it runs at once if the job is already complete.
        job.invokeOnCompletion(false, true, bridge);
        return "Deferred.asListenableFuture";
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Caches merged inset bounds in the tracker and returns the incoming insets unchanged, so
        // the view's own inset handling is not altered.
        InsetsTracker tracker = (InsetsTracker) this.target;
        tracker.getClass();
        // Visible and ignoring-visibility bounds are each merged from both inset types with
        // Insets.max.
        Insets bounds = Insets.max(insets.getInsets(519), insets.getInsets(64));
        Insets stableBounds = Insets.max(insets.getInsetsIgnoringVisibility(519), insets.getInsetsIgnoringVisibility(64));
        // When neither merged value differs from the cached one, nothing is stored and the groups
        // are not visited.
        if (bounds.equals(tracker.insets) && stableBounds.equals(tracker.stableInsets)) {
            return insets;
        }
        // The new values are cached before the groups are walked, so a later call with equal
        // insets leaves through the early return.
        tracker.insets = bounds;
        tracker.stableInsets = stableBounds;
        ArrayList groups = tracker.groups;
        for (int size = groups.size() - 1; size >= 0; size--) {
            ArrayList listeners = ((InsetsGroup) groups.get(size)).listeners;
            for (int size2 = listeners.size() - 1; size2 >= 0; size2--) {
                throw ListenerErrors.listElementException(size2, listeners);
            }
        }
        return insets;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Both fields on the gallery fragment are replaced on every load, so the most recently
        // loaded ad and a fresh media holder win.
        Intrinsics.checkNotNullParameter(nativeAd, "unifiedNativeAd");
        AdMediaContent mediaContent = new AdMediaContent(24);
        GalleryFragment galleryFragment = (GalleryFragment) this.target;
        galleryFragment.mediaHolder = mediaContent;
        galleryFragment.nativeAd = nativeAd;
    }
}
