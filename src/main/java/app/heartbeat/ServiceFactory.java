/*
 * Gathers many small callbacks and factories behind one class; kind picks what get, createInstance
 * and toString produce, while the other interface methods ignore it. The static pair
 * scheduleTimeout and takeTimedOut maintain a shared queue of TimeoutNode objects hanging from a
 * sentinel head. scheduleTimeout inserts nodes sorted by remaining time and signals
 * TimeoutNode.condition when the front changes, and takeTimedOut waits on that same condition
 * until the front node expires and then unlinks it. Neither method locks anything itself, so
 * callers must already hold the lock tied to that condition before calling either one.
 */
package app.heartbeat;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import androidx.profileinstaller.ProfileInstaller;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.GlideSuppliers;

import c8.ModuleVersions;
import c8.SelectionPolicy;
import c8.SelectionResult;
import c8.VersionSource;
import c8.WatchdogThread;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;

import io.reactivex.functions.Function;

import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

import h8.BasicInstance;
import h8.Checks;
import h8.ConfigHolder;
import h8.ConfigWrapper;
import h8.InstanceFactory;
import h8.SharedConfig;

import hj.TimeoutNode;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

import com.google.android.exoplayer2.util.TraceUtil;

import ic.ProvidedComponent;

import kotlin.jvm.internal.Intrinsics;

import q9.ProvidedService;

import javax.inject.Provider;

import ze.SchedulerHolder;
import ze.WorkScheduler;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public final class ServiceFactory implements Preference.SummaryProvider, ProfileInstaller.DiagnosticsCallback, Lifecycle, GlideSuppliers.GlideSupplier, Provider, VersionSource, SelectionPolicy, Function, InstanceFactory, MediaCodecAdapter.Factory {
    /**
     * Chooses what get, createInstance and toString return: 9 gives the shared scheduler, 16 a
     * ProvidedService, 20 the IdentityFunction name and 23 a BasicInstance.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public void onDiagnosticReceived(int code, Object data) {
    }

    /**
     * Maps the result code to its constant name for the log message; the meta-file case and
     * unknown codes map to an empty string.
     */
    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public void onResultReceived(int code, Object serializable) {
        String str;
        switch (code) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                str = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                str = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_META_FILE_REQUIRED_BUT_NOT_FOUND:
            default:
                str = "";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only these three results are logged, with data cast to Throwable; all other results are
        // dropped without output.
        if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || code == ProfileInstaller.RESULT_IO_EXCEPTION || code == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        }
    }

    // Removes and returns the first expired node; when the queue stays idle returns the head, otherwise null.
    public static TimeoutNode takeTimedOut() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        Intrinsics.checkNotNull(head);
        TimeoutNode node = head.next;
        // With an empty queue the head is returned only if the queue is still empty after the
        // whole idle period. An early wakeup or a newly arrived node gives null, so the caller has
        // to call again.
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            TimeoutNode headAfterWait = TimeoutNode.head;
            Intrinsics.checkNotNull(headAfterWait);
            if (headAfterWait.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
                return TimeoutNode.head;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        // Example: timeoutAt 1,500 at time 1,000 gives waitNanos 500, so the thread waits up to
        // 500 ns and returns null to recheck. At time 1,600 the value is -100 and the node is
        // removed.
        long waitNanos = node.timeoutAt - nanoTime;
        if (waitNanos > 0L) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        TimeoutNode currentHead = TimeoutNode.head;
        Intrinsics.checkNotNull(currentHead);
        // The queue is sorted, so only the node right after head can be the first to expire;
        // relinking head past it removes it, and its state is set to 2.
        currentHead.next = node.next;
        node.next = null;
        node.state = 2;
        return node;
    }

    public static void scheduleTimeout(TimeoutNode node, long timeoutNanos, boolean hasDeadline) {
        // The head is a sentinel that never times out; creating it lazily also starts a single
        // daemon watchdog thread the first time any node is scheduled.
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            Thread watchdog = new WatchdogThread("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long nanoTime = System.nanoTime();
        // With both a timeout and a deadline the earlier one wins. Example: timeoutNanos 5,000 and
        // a deadline 3,000 ns away give timeoutAt now + 3,000. A zero timeout with no deadline
        // raises AssertionError.
        if (timeoutNanos != 0 && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0) {
            node.timeoutAt = timeoutNanos + nanoTime;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.timeoutAt = node.deadlineNanoTime();
        }
        // Ordering compares remaining times instead of raw timeoutAt values, since nanoTime values
        // are only meaningful as differences.
        long remainingNanos = node.timeoutAt - nanoTime;
        TimeoutNode previous = TimeoutNode.head;
        Intrinsics.checkNotNull(previous);
        TimeoutNode next;
        // Keep the queue sorted by remaining time.
        while (true) {
            next = previous.next;
            // The strict less-than places a new node after nodes with equal remaining time, so
            // ties keep insertion order.
            if (next == null || remainingNanos < next.timeoutAt - nanoTime) {
                break;
            }
            Intrinsics.checkNotNull(next);
            previous = next;
        }
        node.next = next;
        previous.next = node;
        // Only a node that becomes the new front needs to wake the waiter, whose current wait may
        // now be too long; an insert further back leaves that wait valid.
        if (previous == TimeoutNode.head) {
            TimeoutNode.condition.signal();
        }
    }

    @Override // com.bumptech.glide.manager.Lifecycle
    public final void removeListener(LifecycleListener listener) {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return obj;
    }

    @Override // androidx.preference.Preference.SummaryProvider
    public final CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // Falls back to the not_set string when the text is null or empty.
        if (!TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.getText();
        }
        return editTextPreference.getContext().getString(R.string.not_set);
    }

    @Override // c8.SelectionPolicy
    public final SelectionResult select(Context context, String moduleId, VersionSource source) {
        int remoteVersion;
        int selection;
        SelectionResult result = new SelectionResult();
        int localVersion = source.getLocalVersion(context, moduleId);
        result.localVersion = localVersion;
        if (localVersion != 0) {
            remoteVersion = source.getRemoteVersion(context, moduleId, false);
            result.remoteVersion = remoteVersion;
        } else {
            remoteVersion = source.getRemoteVersion(context, moduleId, true);
            result.remoteVersion = remoteVersion;
        }
        if (localVersion == 0 && remoteVersion == 0) {
            selection = 0;
        } else if (localVersion >= remoteVersion) {
            selection = -1;
        } else {
            selection = 1;
        }
        result.selection = selection;
        return result;
    }

    @Override // c8.VersionSource
    public final int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return ModuleVersions.getRemoteVersion(context, moduleId, forceStaging);
    }

    @Override // com.bumptech.glide.manager.Lifecycle
    public final void addListener(LifecycleListener listener) {
        // onStart runs at once and the listener is not kept, so every listener is treated as
        // already started.
        listener.onStart();
    }

    @Override // c8.VersionSource
    public final int getLocalVersion(Context context, String moduleId) {
        return ModuleVersions.getLocalVersion(context, moduleId);
    }

    @Override // com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.Factory
    public final MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(configuration);
            TraceUtil.beginSection("configureCodec");
            mediaCodec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            mediaCodec.start();
            TraceUtil.endSection();
            mediaCodec.release();
            return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration);
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }

    public final synchronized BrowserApp getApp() {
        BrowserApp browserApp;
        // Holds this and BrowserApp.class. Throws if instance was never set.
        synchronized (BrowserApp.class) {
            browserApp = BrowserApp.instance;
            if (browserApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }
        return browserApp;
    }

    public static ServiceFactory primaryInstance;
    public static ServiceFactory secondaryInstance;

    public static void applyTypeface(TextPaint textPaint) {
        Typeface typeface = textPaint.getTypeface();
        if (typeface != null) {
            typeface.getStyle();
        }
    }

    public static MediaCodec createCodec(MediaCodecAdapter.Configuration configuration) throws IOException {
        // getClass throws NullPointerException when codecInfo is null, before its name is read.
        configuration.codecInfo.getClass();
        String str = configuration.codecInfo.name;
        // The trace section covers only codec creation and carries the codec's name.
        TraceUtil.beginSection("createCodec:" + str);
        MediaCodec createByCodecName = MediaCodec.createByCodecName(str);
        TraceUtil.endSection();
        return createByCodecName;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 20:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    @Override // com.bumptech.glide.util.GlideSuppliers.GlideSupplier, javax.inject.Provider
    public final Object get() {
        // Kind 9 returns the shared scheduler and throws when none has been set; 16 and every
        // other kind build a new object on each call.
        switch (this.kind) {
            case 9:
                WorkScheduler scheduler = SchedulerHolder.scheduler;
                if (scheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                return scheduler;
            case 16:
                return new ProvidedService();
            default:
                return new ProvidedComponent();
        }
    }

    @Override // h8.InstanceFactory
    public final Object createInstance() {
        // Kind 23 builds a BasicInstance. Any other kind passes the shared config to Checks.check
        // and wraps it, so ConfigHolder.config must be set before the call.
        switch (this.kind) {
            case 23:
                return new BasicInstance();
            default:
                SharedConfig config = ConfigHolder.config;
                Checks.check(config);
                return new ConfigWrapper(config);
        }
    }

    // Always builds the scheduler provider (kind 9).
    public ServiceFactory(ServiceFactory other) {
        this.kind = 9;
    }
}
