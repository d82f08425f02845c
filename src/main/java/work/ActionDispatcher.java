/*
 * Packs an int type and two object slots, target and payload, into one callback object that
 * several libraries can call. Each interface method casts the slots to the objects it needs.
 * Analytics listeners get batched events or pending track formats, and a track group becomes a
 * list of per-track info. A host list is written to the hosts table in one transaction, and
 * Firebase components are built either with tracing or from a version string. A GET request is
 * sent for a browser host, and a block is handed to an executor together with a cancellation flag.
 */
package work;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Trace;

import androidx.preference.Preference;

import app.util.AppUtilsKt;

import ba.ImmutableCollection;

import host.BrowserHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.gms.internal.measurement.PendingFormatUpdate;
import com.google.firebase.FirebaseCommonRegistrar;

import hostfilter.HostEntry;
import hostfilter.HostFilterDatabase;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import q5.VideoFormat;

import events.ClickEvent;

import u6.TrackGroupInfo;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.libversion.LibraryVersion;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * In b and create, type picks the branch. The other methods ignore it and cast target and payload
 * directly, so a mismatched pairing fails with ClassCastException.
 */
public final class ActionDispatcher implements CallbackToFutureAdapter.Resolver, g7.TrackInfoFactory, SingleOnSubscribe, ListenerSet.IterationFinishedEvent, ListenerSet.Event, CompletableOnSubscribe, ComponentFactory, androidx.preference.l_2 {
    /**
     * Picks the branch in b, where 1 builds video track info and anything else text track info,
     * and in create, where 7 builds a version string and anything else a traced component. The
     * Executor constructor sets it to 0.
     */
    public final int type;
    /**
     * First operand, whose type depends on the method called: viewport parameters, analytics
     * state, host database, name string, browser host, executor, click handler or event time.
     */
    public final Object target;
    /**
     * Second operand, whose type depends on the method called: selected track indices or a text
     * string, the player, the host list, a component or version selector, the HTTP client, the
     * block to run, the click event or the load data.
     */
    public final Object payload;

    /**
     * Argument order differs from field order: target comes first, then type, then payload.
     */
    public ActionDispatcher(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }


    /**
     * Combines the flags raised during one listener iteration with the event times held in target,
     * so each listener gets a single onEvents call with the player from payload.
     */
    @Override // ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        AnalyticsListener.Events events = new AnalyticsListener.Events(flags, ((r5.AnalyticsCollectorState) this.target).eventTimes);
        analyticsListener.onEvents((Player) this.payload, events);

    }

    /**
     * Returns one info object per track, in track order, as an immutable list of group.length
     * entries. The video branch first derives a pixel cap from the viewport, and the text branch
     * skips it.
     */
    @Override // g7.TrackInfoFactory
    public ImmutableCollection b(int groupIndex, TrackGroupInfo group, int[] support) {
        switch (this.type) {
            case 1:
                // payload holds one selected track index per group, read by groupIndex.
                int[] tracks = (int[]) this.payload;
                int track = tracks[groupIndex];
                g7.ViewportParameters selectionParameters = (g7.ViewportParameters) this.target;

                int desiredPixelCount;

                // An unbounded viewport side leaves no cap, so every track later counts as meeting
                // the minimum.
                if (selectionParameters.viewportWidth == Integer.MAX_VALUE || selectionParameters.viewportHeight == Integer.MAX_VALUE) {
                    desiredPixelCount = Integer.MAX_VALUE;
                } else {
                    // Ends as the pixel count of the smallest format that nearly fills the
                    // viewport, or stays Integer.MAX_VALUE if none does.
                    desiredPixelCount = Integer.MAX_VALUE;
                    for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                        VideoFormat format = group.formats[formatIndex];
                        // Formats whose width or height is not positive are skipped.
                        if (format.width > 0 && format.height > 0) {
                            int viewportWidth = selectionParameters.viewportWidth;
                            int viewportHeight = selectionParameters.viewportHeight;
                            // Swap the viewport sides when its orientation may follow the video's
                            if (selectionParameters.viewportOrientationMayChange && (format.width > format.height) != (viewportWidth > viewportHeight)) {
                                viewportWidth = selectionParameters.viewportHeight;
                                viewportHeight = selectionParameters.viewportWidth;
                            }
                            Point maxVideoSize;
                            // Cross-multiplying picks the binding side. For width 1920, height 1080 and a
                            // 1280x720 viewport, 1920*720 equals 1080*1280, so the first branch
                            // runs and x is 1280.
                            if (format.width * viewportHeight >= format.height * viewportWidth) {
                                // The width binds, so the height is scaled: 1920x1080 in 1280x720
                                // gives y = ceilDivide(1080*1280, 1920) = 720.
                                maxVideoSize = new Point(viewportWidth, Util.ceilDivide(format.height * viewportWidth, format.width));
                            } else {
                                // The height binds: a 720x1280 format in an unswapped 1280x720
                                // viewport has 720*720 < 1280*1280, so x is ceilDivide(720*720,
                                // 1280) = 405.
                                maxVideoSize = new Point(Util.ceilDivide(format.width * viewportHeight, format.height), viewportHeight);
                            }
                            int pixels = format.width * format.height;
                            // The 0.98 factor allows a 2% shortfall. With maxVideoSize 1280x720 a
                            // format needs width >= 1254 and height >= 705.
                            if (format.width >= ((int) (maxVideoSize.x * 0.98f)) && format.height >= ((int) (maxVideoSize.y * 0.98f)) && pixels < desiredPixelCount) {
                                // Keeps the smallest qualifying count, so if both 1280x720 and
                                // 1920x1080 qualify, the cap is 921600.
                                desiredPixelCount = pixels;
                            }
                        }
                    }
                }

                // Starts a growable array of capacity 4, which is enlarged as tasks are added.
                ba.CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] createdTasks = new Object[4];
                int taskCount = 0;

                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    VideoFormat trackFormat = group.formats[trackIndex];
                    int pixelCount = trackFormat.width;
                    // A -1 in width or height gives pixelCount -1. Such a track meets the minimum only when
                    // no cap was found.
                    pixelCount = (pixelCount == -1 || trackFormat.height == -1) ? -1 : (pixelCount * trackFormat.height);
                    // With a cap of 921600, a 1920x1080 track (2073600) fails the minimum, while
                    // 1280x720 and 640x360 tracks meet it.
                    boolean meetsMinimum = desiredPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= desiredPixelCount);

                    // support is indexed by track, so it needs at least group.length entries.
                    int trackSupport = support[trackIndex];
                    // Each track's info gets the group's selected track index, its own support
                    // value and the minimum result.
                    Object task = new g7.VideoTrackInfo(groupIndex, group, trackIndex, selectionParameters, trackSupport, track, meetsMinimum);

                    // Grows the array to the builder's expanded capacity when it is full, so the
                    // fifth task causes the first copy.
                    if (createdTasks.length < taskCount + 1) {
                        createdTasks = Arrays.copyOf(createdTasks, ba.ImmutableCollectionBuilder.expandedCapacity(createdTasks.length, taskCount + 1));
                    } else if (false) {
                        createdTasks = (Object[]) createdTasks.clone();
                    }
                    createdTasks[taskCount++] = task;
                }
                // Only the first taskCount slots become list elements, and spare capacity is left
                // out.
                return ba.ImmutableList.asImmutableList(taskCount, createdTasks);

            default:
                // Text branch: no pixel cap is computed, and every track gets the viewport
                // parameters from target and the string from payload.
                ba.CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] createdTasks2 = new Object[4];
                int taskCount2 = 0;

                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    int trackSupport = support[trackIndex];
                    Object task = new g7.TextTrackInfo(groupIndex, group, trackIndex, (g7.ViewportParameters) this.target, trackSupport, (String) this.payload);

                    if (createdTasks2.length < taskCount2 + 1) {
                        createdTasks2 = Arrays.copyOf(createdTasks2, ba.ImmutableCollectionBuilder.expandedCapacity(createdTasks2.length, taskCount2 + 1));
                    } else if (false) {
                        createdTasks2 = (Object[]) createdTasks2.clone();
                    }
                    createdTasks2[taskCount2++] = task;
                }
                return ba.ImmutableList.asImmutableList(taskCount2, createdTasks2);
        }
    }

    /**
     * Inserts each entry's url into the hosts table inside one transaction, then completes. If the
     * subscriber disposes midway, the transaction ends without the success mark, so SQLite rolls
     * back the rows inserted so far.
     */
    @Override // CompletableOnSubscribe
    public void subscribe(CompletableEmitter emitter) {
        HostFilterDatabase hostFilterDatabase = (HostFilterDatabase) this.target;
        SQLiteDatabase database = hostFilterDatabase.getDatabase();
        database.beginTransaction();
        Iterator it = ((List) this.payload).iterator();
        while (true) {
            // The success mark must come before endTransaction, or the whole batch is rolled back.
            // An empty list commits at once.
            if (!it.hasNext()) {
                database.setTransactionSuccessful();
                database.endTransaction();
                break;
            }

            String url = ((HostEntry) it.next()).url;
            // Disposal is checked once per entry, before that entry's insert.
            if (emitter.isDisposed()) {
                database.endTransaction();
                emitter.onComplete();
                break;
            }
            // Each row sets only the url column.
            SQLiteDatabase writableDatabase = hostFilterDatabase.getDatabase();
            ContentValues contentValues = new ContentValues(3);

            contentValues.put("url", url);

            writableDatabase.insert("hosts", null, contentValues);
        }
        emitter.onComplete();
    }

    /**
     * Builds either a version component from the container's Context, or another component's
     * factory result wrapped in a trace section.
     */
    @Override // ComponentFactory
    public Object create(ComponentContainer container) {
        switch (this.type) {
            case 7:
                Context context = (Context) container.get(Context.class);
                // The value read from payload picks the string: 20 gives targetSdkVersion, 21
                // gives minSdkVersion, 22 gives a device-type label, and anything else gives the
                // installer package name.
                String installerPackageName;
                switch (((com.google.android.material.internal.h_2) this.payload).a) {
                    case 20:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty string, never null.
                        installerPackageName = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 21:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        installerPackageName = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 22:
                        // Features are checked in a fixed order, so a device reporting both
                        // television and watch features gives tv. The embedded check runs only on
                        // API 26 and later, and no match gives an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            installerPackageName = "tv";
                            break;
                        } else {
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                installerPackageName = "watch";
                                break;
                            } else {
                                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    installerPackageName = "auto";
                                    break;
                                } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                    installerPackageName = "embedded";
                                    break;
                                } else {
                                    installerPackageName = "";
                                }
                            }
                        }
                        break;
                    default:
                        String packageName = context.getPackageName();
                        // Spaces and slashes become underscores, so an installer named a b/c
                        // becomes a_b_c. A null installer gives an empty string.
                        String installerPackageName2 = context.getPackageManager().getInstallerPackageName(packageName);
                        installerPackageName = installerPackageName2 != null ? installerPackageName2.replace(' ', '_').replace('/', '_') : "";
                        break;
                }
                // target supplies the name that is paired with the chosen string.
                return new LibraryVersion((String) this.target, installerPackageName);

            default:
                String sectionName = (String) this.target;
                Component component = (Component) this.payload;
                try {
                    // The finally block ends the section even when the factory throws, so begin
                    // and end calls stay balanced on this thread.
                    Trace.beginSection(sectionName);
                    return component.getFactory().create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Enqueues an asynchronous GET for the host's url with a User-Agent resolved from the host's
     * settings. The enqueued callback, not this method, is handed the emitter.
     */
    @Override // SingleOnSubscribe
    public void subscribe(SingleEmitter emitter) {
        Request.Builder requestBuilder = new Request.Builder();
        BrowserHost browserHost = (BrowserHost) this.target;
        requestBuilder.url(browserHost.url);
        requestBuilder.header("User-Agent", AppUtilsKt.resolveUserAgent(browserHost.userAgentType, browserHost.userAgentValue));
        requestBuilder.method("GET", null);
        ((OkHttpClient) this.payload).newCall(requestBuilder.build()).enqueue(new l3.HostListCallback(17, emitter, browserHost, false));
    }

    @Override // CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The flag starts false and records cancellation of the future. The task gets the flag
        // with the completer and the block.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FlagSetter flagSetter = new FlagSetter(atomicBoolean, 1);

        // Running inline means the setter executes on whichever thread completes the future.
        // Without a future no listener is added, and the flag stays false.
        if (completer != null) {
            completer.addCancellationListener(flagSetter, DirectExecutor.INSTANCE);
        }
        // The task runs on the executor in target. The Unit returned below is the resolver's tag,
        // not the future's result.
        CompleterTask task = new CompleterTask(atomicBoolean, completer, (Function0) this.payload);
        ((Executor) this.target).execute(task);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the preference callback to the function in target with the stored click event. The
     * Preference argument is unused.
     */
    @Override // androidx.preference.l_2
    public void h(Preference preference) {
        ((Function1) this.target).invoke((ClickEvent) this.payload);
    }

    /**
     * Records the format of a load as pending under the session that owns its media period.
     */
    @Override // ListenerSet.Event
    public void invoke(Object listenerObject) {
        r5.MediaMetricsState typedListener = (r5.MediaMetricsState) listenerObject;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;

        // These getClass calls, and the two below, act only as null checks: a null listener,
        // format or period id throws NullPointerException.
        typedListener.getClass();
        MediaSource.MediaPeriodId periodId = eventTime.mediaPeriodId;
        // Loads with no media period are ignored.
        if (periodId == null) {
            return;
        }
        MediaLoadData update = (MediaLoadData) this.payload;
        Format format = update.trackFormat;

        format.getClass();
        periodId.getClass();

        // The session is looked up from the event's timeline and period id.
        PendingFormatUpdate pendingFormat = new PendingFormatUpdate(format, 22, typedListener.sessionManager.getSessionForMediaPeriodId(eventTime.timeline, periodId));
        int trackType = update.trackType;
        // Default and video tracks store the pending video format, audio and text tracks their own.
        // Any other type is ignored.
        if (trackType != C.TRACK_TYPE_DEFAULT) {
            if (trackType == C.TRACK_TYPE_AUDIO) {
                typedListener.pendingAudioFormat = pendingFormat;
                return;
            }
            if (trackType != C.TRACK_TYPE_VIDEO) {
                if (trackType != C.TRACK_TYPE_TEXT) {
                    return;
                }
                typedListener.pendingTextFormat = pendingFormat;
                return;
            }
        }
        // Reached for TRACK_TYPE_DEFAULT and TRACK_TYPE_VIDEO.
        typedListener.pendingVideoFormat = pendingFormat;
    }

    /**
     * Executor form used for attachCompleter, which ignores type: target is the executor and
     * payload is the block.
     */
    public ActionDispatcher(Executor executor, Function0 block) {
        this.type = 0;
        this.target = executor;
        this.payload = block;
    }

}
