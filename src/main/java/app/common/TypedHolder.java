/*
 * Multi-purpose holder whose int kind selects one of many unrelated roles, with two untyped slots,
 * primary and secondary, filled by whichever constructor built it. Each method casts those slots
 * to the types its role expects, so calling a method on an instance built for another role fails
 * with ClassCastException. Among the methods, only get() and toString() branch on kind themselves.
 * Roles include Room reads and writes of the Preference table, child-view bounds search, a
 * timestamp seeker over a peeked byte window, RxJava observer and mapper adapters, download job
 * scheduling, keyed lock release and sliding a view in and out. Several roles keep mutable scratch
 * state in secondary that each call overwrites or appends to.
 */
package app.common;

import com.google.android.exoplayer2.C;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;

import app.browser.LoadUrlAction;

import androidx.appcompat.widget.v_2;
import androidx.recyclerview.widget.BoundFlags;
import androidx.recyclerview.widget.BoundsCallback;
import androidx.work.impl.WorkDatabase_Impl;

import app.media.anim.EaseInterpolator;

import com.google.android.gms.tasks.TaskCompletionSource;
import app.gesture.SlideAnimation;
import app.heartbeat.ServiceFactory;
import app.inject.CapturedCall;
import app.inject.StatementBinder;
import app.media.hash.ItemHasher;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import bloom.StoreFileSource;

import com.google.android.ump.ConsentForm;

import com.google.android.ump.UserMessagingPlatform;
import client.Component;

import clients.HttpClients;

import androidx.collection.ArraySet;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.material.internal.ViewUtils;
import com.zenvolin.xnxbrowser._browser2.AppDatabase;

import kotlinx.coroutines.BuildersKt;

import dao.DownloadDao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import downloadjobs.CleanupJob;
import downloadjobs.FetchJob;
import downloadjobs.SyncJob;

import downloads.DownloadConfig;
import downloads.NotificationConfig;

import com.google.android.gms.common.api.ApiException;

import events.EventRegistry;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import extractor.TimestampSeeker;

import flows.Flows;
import flows.MappedFlow;

import app.history.HistoryRepository;

import app.history2.HistoryDependencies;

import okhttp3.OkHttpClient;

import intents.IntentResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonEscapes;

import kotlin.jvm.internal.Intrinsics;

import locks.WriteLock;
import locks.WriteLockPool;

import logging.ActivityLogger;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.ParsableByteArray;
import mediautil.LogSink;

import modules.AppModule;
import modules.IntOption;

import dagger.Lazy;
import javax.inject.Provider;

import psextractor.ScrReader;
import psextractor.StartCodeReader;

import ranges.Bound;

import io.reactivex.functions.Consumer;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.ObservableSource;

import io.reactivex.internal.operators.observable.ObservableMap;

import rxsingleops.DoOnSuccessSingle;

import kotlinx.coroutines.CoroutineScope;

import androidx.room.util.StringUtil;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.Preconditions;


import textinput.EditTextWatcher;
import textinput.EditableFactory;

import work.ToastUtils;

import okio.ByteString;
import okio.Buffer;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import androidx.work.WorkManager;

/**
 * Implements every interface its roles need at once; each interface method works only on instances
 * whose slots hold the matching objects.
 */
public final class TypedHolder implements Provider, b0_2, OnApplyWindowInsetsListener, TimestampSeeker, StoreFileSource, UserMessagingPlatform.OnConsentFormLoadSuccessListener, Function, SingleObserver, DecodeCallbacks {
    public static volatile TypedHolder instance;
    /**
     * Set by every constructor; some take it from the caller, others hard-code it.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Argument order differs here: secondary comes before primary, unlike the (primary, kind,
     * secondary) constructor below, and the boolean is ignored.
     */
    public TypedHolder(int kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 0: Preference table access, with an insert adapter bound to the same database so
     * savePreference and getLongValue work on one database.
     */
    public TypedHolder(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new InsertAdapter(workDatabase, 1);
    }

    public TypedHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TypedHolder(Animation animation) {
        this.kind = 1;
        this.primary = animation;
        this.secondary = null;
    }

    /**
     * The animator goes into a new AnimatorSet kept in secondary and primary stays null, unlike
     * the Animation constructor, which stores its argument in primary.
     */
    public TypedHolder(Animator animator) {
        this.kind = 1;
        this.primary = null;
        this.secondary = new AnimatorSet();
        ((AnimatorSet) this.secondary).play(animator);
    }

    /**
     * Kind 2: the BoundFlags made here is scratch reused by findChildView and isViewFullyVisible,
     * so its fields only ever hold the last checked child's values.
     */
    public TypedHolder(BoundsCallback callback) {
        this.kind = 2;
        this.primary = callback;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.a = 0;
        this.secondary = boundFlags;
    }

    public TypedHolder(EditText editText) {
        this.kind = 14;
        this.primary = editText;
        // The watcher is attached at once, so it sees every text change from construction on.
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking: the outer check skips the lock once the shared factory exists,
        // and the inner one stops two threads that both saw null from each creating one.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    // If the class lookup failed, the error was swallowed and the factory is still
                    // published, with watcherClass left unset.
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public TypedHolder(Bound lower, Bound upper) {
        this.kind = 26;
        // Equal bounds are allowed: lower 3 with upper 3 passes, while lower 4 with upper 3 throws
        // IllegalArgumentException.
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        this.primary = lower;
        this.secondary = upper;
    }

    public TypedHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 9;
        this.primary = timestampAdjuster;
        // Starts empty; searchForTimestamp resizes it on each call and onSeekFinished shrinks it
        // back.
        this.secondary = new ParsableByteArray();
    }

    public TypedHolder(ActivityLogger actLogger) {
        this.kind = 15;
        Intrinsics.checkNotNullParameter(actLogger, "logger");
        this.primary = actLogger;
        this.secondary = new StringBuilder();
    }

    public TypedHolder(Application application, ItemHasher hasher) {
        this.kind = 19;
        Intrinsics.checkNotNullParameter(application, "application");
        this.primary = application;
        this.secondary = hasher;
    }

    /**
     * Kind 8: registers the HTTP client, builds the download DAO over the app database and takes
     * WorkManager from the application context. It then bundles these with the configs into the
     * manager in secondary that the schedule and query methods use.
     */
    public TypedHolder(Context context, DownloadConfig downloadConfig, NotificationConfig notificationConfig, LogSink errHandler, OkHttpClient httpClient) {
        this.kind = 8;
        this.primary = context;
        new EventRegistry();
        HttpClients.INSTANCE.register(httpClient);
        DownloadDao downloadDAO = new DownloadDao(AppUtils.getDatabase(context));
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        WorkManager workManager = WorkManager.getInstance(appContext);
        this.secondary = new v_2(context, downloadDAO, workManager, downloadConfig, notificationConfig, errHandler);
    }

    public TypedHolder(AppModule appModule, app.download3.TypedHolder urlHolder, Provider intentResolverProvider) {
        this.kind = 17;
        this.primary = urlHolder;
        this.secondary = intentResolverProvider;
    }

    /**
     * Kind 4: secondary is read only for its simple class name in toString; add() fills the list
     * in primary.
     */
    public TypedHolder(Object secondary) {
        this.kind = 4;
        this.secondary = secondary;
        this.primary = new ArrayList();
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        // Kind 20 holds the per-key lock map and pool that release() works on; kind 22 holds two
        // synchronized weak-keyed maps read by failPending; any other value gets an
        // AtomicReference and an empty ArraySet.
        switch (kind) {
            case 20:
                this.primary = new HashMap();
                this.secondary = new WriteLockPool(0);
                return;
            case 22:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            default:
                this.primary = new AtomicReference();
                this.secondary = new ArraySet(0);
                return;
        }
    }

    /**
     * Builds AppDatabase once under AppDatabase.LOCK and returns that same instance afterwards.
     * The application context is used so the cached database does not keep the caller's context
     * alive.
     */
    public static AppDatabase getDatabase(ServiceFactory ctl, Context context) {
        AppDatabase appDatabase;
        Intrinsics.checkNotNullParameter(context, "context");
        synchronized (AppDatabase.LOCK) {
            if (AppDatabase.instance == null) {
                Context appContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                RoomDatabase.Builder databaseBuilder = StatementBinder.buildDatabase(appContext, AppDatabase.class, "apps.db");
                // A schema version change in either direction drops and recreates the database
                // instead of throwing, so stored rows are lost on such a change.
                databaseBuilder.fallbackToDestructiveMigration();
                databaseBuilder.fallbackToDestructiveMigrationOnDowngrade();
                AppDatabase.instance = (AppDatabase) databaseBuilder.build();
            }
            appDatabase = AppDatabase.instance;
            Intrinsics.checkNotNull(appDatabase);
        }
        return appDatabase;
    }

    /**
     * Kind 27: primary holds a copy of the input strings and secondary holds okio Options of their
     * encoded forms, in the same order.
     */
    public static TypedHolder jsonQuote(String... strArr) {
        try {
            ByteString[] byteStrings = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                // Each string is framed by byte 34 on both sides, and the leading one is removed
                // again by readByte before the bytes are taken.
                buffer.writeByte(34);
                // i2 marks the start of the run not yet written, so unchanged text is copied with
                // one writeUtf8 call per run.
                int i2 = 0;
                int length2 = str.length();
                for (int i3 = 0; i3 < length2; i3++) {
                    char charAt = str.charAt(i3);
                    String replacement;
                    if (charAt < 128) {
                        replacement = replacements[charAt];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (charAt == 8232) {
                        replacement = "\\u2028";
                    } else {
                        if (charAt != 8233) {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Example: for x, then char 8232, then y, at i3 = 1 this flushes "x", writes
                    // the escape and sets i2 = 2; the tail "y" is flushed after the loop.
                    if (i2 < i3) {
                        buffer.writeUtf8(str, i2, i3);
                    }
                    buffer.writeUtf8(replacement);
                    i2 = i3 + 1;
                }
                if (i2 < length2) {
                    buffer.writeUtf8(str, i2, length2);
                }
                buffer.writeByte(34);
                buffer.readByte();
                // Reading size() bytes drains the buffer, so the next string starts from an empty
                // buffer; the stored bytes end with the closing 34 but lack the opening one.
                byteStrings[i] = buffer.readByteString(buffer.size());
            }
            return new TypedHolder(strArr.clone(), 27, okio.Options.of(byteStrings));
        } catch (IOException e) {
            // Only in-memory Buffer calls run in the try block, so the checked IOException is
            // treated as impossible and rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override // io.reactivex.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        ((SingleObserver) this.primary).onSubscribe(disposable);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // The mapper turns each upstream item into an ObservableSource; a null result throws
        // NullPointerException with the given message.
        Object source = ((Function) this.secondary).apply(obj);
        Objects.requireNonNull(source, "The mapper returned a null ObservableSource");
        ObservableSource observableSource = (ObservableSource) source;
        // Each inner source is mapped through a FlatMapWithCombinerInner built from the combiner
        // in primary and this same upstream item.
        return new ObservableMap(observableSource, new FlatMapWithCombinerInner(13, (BiFunction) this.primary, obj, false));
    }

    @Override // extractor.TimestampSeeker
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
        long startPosition = input.getPosition();
        // Looks at most 20000 bytes past the current position; peekFully reads without consuming,
        // so the input position is unchanged when this returns.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
        ParsableByteArray buffer = (ParsableByteArray) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.getData(), 0, bytesToSearch, false);
        int lastPackEndPosition = -1;
        int lastScrPosition = -1;
        // lastScrTimeUs stays TIME_UNSET until a timestamp is read, which is how the branches
        // below tell whether an earlier one exists.
        long lastScrTimeUs = C.TIME_UNSET;
        while (buffer.bytesLeft() >= 4) {
            // Moves one byte at a time until the 4-byte word at the position equals 442, the
            // marker this method treats as the start of a pack.
            if (StartCodeReader.peekIntAt(buffer.getPosition(), buffer.getData()) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scrValue = ScrReader.readScrValue(buffer);
            if (scrValue != C.TIME_UNSET) {
                long scrTimeUs = ((TimestampAdjuster) this.primary).adjustTsTimestamp(scrValue);
                // For a timestamp past the target: if it is the first one seen, the result is an
                // overestimate at the window start; otherwise the target is found at the position
                // recorded for the previous timestamp.
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == C.TIME_UNSET) {
                        return TimestampSearchResult.overestimatedResult(scrTimeUs, startPosition);
                    }
                    return TimestampSearchResult.targetFoundResult(startPosition + lastScrPosition);
                }
                // Being within 100000 microseconds below the target counts as found. Example: with
                // target 5000000, a timestamp of 4950000 returns now, while 4800000 is remembered
                // and the scan goes on.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    return TimestampSearchResult.targetFoundResult(startPosition + buffer.getPosition());
                }
                lastScrPosition = buffer.getPosition();
                lastScrTimeUs = scrTimeUs;
            }
            int limit = buffer.limit();
            // Skip the rest of the pack: header stuffing, an optional system header and the PES packets
            packBody: {
                // Whenever the remaining bytes cannot hold the next field, the position jumps to
                // the limit, which ends both this pack and the outer loop.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // Only the low three bits give the stuffing length, so between 0 and 7 bytes
                    // are skipped.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // A 443 word introduces a block whose 2-byte length is read and then
                            // skipped.
                            if (StartCodeReader.peekIntAt(buffer.getPosition(), buffer.getData()) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break packBody;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = StartCodeReader.peekIntAt(buffer.getPosition(), buffer.getData());
                                // Packets continue only while the word begins with the bytes 00 00
                                // 01 and is neither 442 nor 441; anything else ends the pack.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamped to the limit, so a packet whose length runs past the
                                // window ends the scan instead of moving outside the data.
                                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Recorded after each pack so that, if no later timestamp passes the target, the
            // underestimate points just past the last pack walked.
            lastPackEndPosition = buffer.getPosition();
        }
        // Reaching the end with only earlier timestamps gives an underestimate carrying the last
        // one; no timestamp at all in the window gives the no-timestamp result.
        return lastScrTimeUs != C.TIME_UNSET ? TimestampSearchResult.underestimatedResult(lastScrTimeUs, startPosition + lastPackEndPosition) : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    @Override // extractor.TimestampSeeker
    public final void onSeekFinished() {
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        ParsableByteArray buffer = (ParsableByteArray) this.secondary;
        buffer.getClass();
        // Swaps the window for the shared empty array, so the up to 20000 bytes from the last
        // search are not held once seeking ends.
        buffer.reset(emptyBytes, emptyBytes.length);
    }

    @Override // UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show((Activity) this.primary, (ConsentForm.OnConsentFormDismissedListener) this.secondary);
    }

    @Override // com.google.android.gms.internal.measurement.b0_2
    public final ev e(com.google.android.gms.internal.measurement.n_2 value) {
        ev copy = ((ev) this.primary).n();
        String key = (String) this.secondary;
        copy.t(key, value);
        ((HashMap) copy.d).put(key, Boolean.TRUE);
        return copy;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // A fresh copy per call lets the listener change the padding it receives, while the
        // initial padding in secondary keeps its first values, so repeated inset passes all start
        // from the same numbers.
        ViewUtils.RelativePadding relativePadding = new ViewUtils.RelativePadding(0, 0, 0, 0);
        ViewUtils.RelativePadding initialRelativePadding = (ViewUtils.RelativePadding) this.secondary;
        relativePadding.start = initialRelativePadding.start;
        relativePadding.top = initialRelativePadding.top;
        relativePadding.end = initialRelativePadding.end;
        relativePadding.bottom = initialRelativePadding.bottom;
        return ((ViewUtils.OnApplyWindowInsetsListener) this.primary).onApplyWindowInsets(v, insets, relativePadding);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (kind) {
            case 3:
                // Kind 3: the context comes from the provider on every call, but after the first
                // build getDatabase returns the cached instance.
                return getDatabase((ServiceFactory) this.primary, (Context) ((Provider) this.secondary).get());
            case 17: {
                Intent initialIntent = (Intent) ((app.download3.TypedHolder) this.primary).value;
                IntentResolver resolver = (IntentResolver) ((Provider) this.secondary).get();
                // A null stored intent throws here, before resolution.
                Intrinsics.checkNotNullParameter(initialIntent, "initialIntent");
                AppUtils action = resolver.resolve(initialIntent);
                // Only a LoadUrlAction yields a value, its url; any other resolved action, or
                // none, gives null.
                LoadUrlAction loadUrlAction = action instanceof LoadUrlAction ? (LoadUrlAction) action : null;
                if (loadUrlAction != null) {
                    return loadUrlAction.url;
                }
                return null;
            }
            case 21:
                ((Provider) this.primary).get();
                Intrinsics.checkNotNullParameter((Application) ((app.download3.TypedHolder) this.secondary).value, "application");
                return new IntOption(15);
            default:
                // Every kind other than 3, 17 and 21 lands here, and both Lazy values are resolved
                // on each call.
                return new HistoryDependencies((HistoryRepository) ((Lazy) this.primary).get(), (Scheduler) ((Lazy) this.secondary).get());
        }
    }

    public final File getBloomFilterStore() {
        Application application = (Application) this.primary;
        // The name depends only on the hasher's output for a fixed string, so the same hasher
        // gives the same path on every call.
        return new File(application.getCacheDir(), "object-store-" + ((ItemHasher) this.secondary).hashItem("AdBlockingBloomFilter"));
    }

    @Override // Downsampler.DecodeCallbacks
    public final void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            // If the wrapped stream recorded an IOException during decoding, the decode is treated
            // as failed: the bitmap goes back to the pool first, then the exception is thrown.
            IOException exception = ((ExceptionPassthroughInputStream) this.secondary).getException();
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable th) {
            // sneakyRethrow throws the original throwable unwrapped, so a checked IOException
            // escapes although this method declares none.
            throw TypedHolder.sneakyRethrow(th);
        }
    }

    @Override // Downsampler.DecodeCallbacks
    public final void onObtainBounds() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.primary;
        synchronized (stream) {
            stream.fixMarkLimit();
        }
    }

    public final FlatMapWithCombinerInner provide() {
        Application application = (Application) ((app.download3.TypedHolder) this.primary).value;
        Component component = (Component) ((Provider) this.secondary).get();
        return new FlatMapWithCombinerInner(12, application, component, false);
    }

    public final View findChildView(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        // Scans from fromIndex toward toIndex, excluding toIndex. Example: from 5 to 0 steps by -1
        // and checks 5, 4, 3, 2 and 1.
        int parentStart = ((BoundsCallback) this.primary).b();
        int parentEnd = ((BoundsCallback) this.primary).c();
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        while (fromIndex != toIndex) {
            View childAt = ((BoundsCallback) this.primary).d(fromIndex);
            int childStart = ((BoundsCallback) this.primary).a(childAt);
            int childEnd = ((BoundsCallback) this.primary).e(childAt);
            BoundFlags boundFlags = (BoundFlags) this.secondary;
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            // A child matching the preferred flags is returned at once; a flag of zero skips that
            // test.
            if (preferredBoundsFlag != 0) {
                boundFlags.a = preferredBoundsFlag;
                if (boundFlags.a()) {
                    return childAt;
                }
            }
            if (acceptableBoundsFlag != 0) {
                boundFlags.a = acceptableBoundsFlag;
                // An acceptable match is only remembered, and a later one overwrites it, so
                // without a preferred match the result is the last acceptable child on the path,
                // or null.
                if (boundFlags.a()) {
                    view = childAt;
                }
            }
            fromIndex += step;
        }
        return view;
    }

    public final Long getLongValue(String str) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        statement.bindString(1, str);
        RoomDatabase database = (WorkDatabase_Impl) this.primary;
        // Room throws if this blocking query runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
            // No matching row and a row whose long_value is SQL NULL both give null, so callers
            // cannot tell a missing key from a null value.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    return Long.valueOf(cursor.getLong(0));
                }
            }
            return null;
        } finally {
            // Runs even when reading throws, so on every path the cursor is closed and the
            // statement is returned to Room's shared pool.
            cursor.close();
            statement.release();
        }
    }

    public final boolean isViewFullyVisible(View view) {
        int parentStart = ((BoundsCallback) this.primary).b();
        int parentEnd = ((BoundsCallback) this.primary).c();
        int childStart = ((BoundsCallback) this.primary).a(view);
        int childEnd = ((BoundsCallback) this.primary).e(view);
        // Uses the same scratch BoundFlags as findChildView and overwrites whatever a previous
        // search left in it.
        BoundFlags boundFlags = (BoundFlags) this.secondary;
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    /**
     * Entries keep call order; String.valueOf turns a null value into the text null, so add(null,
     * "k") stores k=null.
     */
    public final void add(Object value, String key) {
        ((ArrayList) this.primary).add(key + "=" + String.valueOf(value));
    }

    @Override // io.reactivex.SingleObserver
    public final void onError(Throwable th) {
        ((SingleObserver) this.primary).onError(th);
    }

    @Override // io.reactivex.SingleObserver
    public final void onSuccess(Object t) {
        // The success action runs before the value is passed on; if it throws, non-fatal errors go
        // to onError and onSuccess is never called, while fatal ones are rethrown by throwIfFatal.
        SingleObserver singleObserver = (SingleObserver) this.primary;
        try {
            ((Consumer) ((DoOnSuccessSingle) this.secondary).onSuccessAction).accept(t);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            singleObserver.onError(th);
            return;
        }
        singleObserver.onSuccess(t);
    }

    public final ArrayList parseHostsFile(InputStreamReader input) throws IOException {
        long loadTime = System.currentTimeMillis();
        ArrayList adList = new ArrayList(100);
        try {
            // Each line goes to a callback built from this holder and adList, which fills the
            // list; the capacity of 100 only sizes the list at the start.
            kotlin.io.TextStreamsKt.forEachLine(input, new CapturedCall(this, 14, adList));
        } catch (Throwable err) {
            try {
                // On failure the reader is closed with the error attached and the error is
                // rethrown, so no timing is logged.
                throw err;
            } finally {
                kotlin.io.CloseableKt.closeFinally(input, err);
            }
        }
        // The reader is also closed on success, so it is closed on every path.
        input.close();
        // The logged time covers reading and parsing together, measured with the wall clock.
        long parseTime = System.currentTimeMillis() - loadTime;
        ((ActivityLogger) this.primary).log("HostsFileParser", "Parsed ad list in: " + parseTime + " ms");
        return adList;
    }

    public final void failPending(boolean all, Status status) {
        Map resultsSnapshot;
        Map statusExceptionsSnapshot;
        // Each map is copied under its own lock and the loops run on the copies, so neither map
        // stays locked while tasks are failed and concurrent changes cannot break the iteration.
        synchronized ((Map) this.primary) {
            resultsSnapshot = new HashMap((Map) this.primary);
        }
        synchronized ((Map) this.secondary) {
            statusExceptionsSnapshot = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) resultsSnapshot.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) statusExceptionsSnapshot.entrySet()) {
            // An entry is failed when all is true or its Boolean value is TRUE; trySetException
            // does not throw for a task that is already complete.
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    public final void release(String cacheKey) {
        WriteLock safeKeyLock;
        // The bookkeeping happens under this holder's monitor, but the key lock is unlocked only
        // after leaving it, so the monitor is not held during that unlock.
        synchronized (this) {
            safeKeyLock = (WriteLock) ((HashMap) this.primary).get(cacheKey);
            // Releasing a key that was never acquired throws NullPointerException here; a lock
            // with no interested threads throws IllegalStateException below.
            Preconditions.checkNotNull(safeKeyLock, "Argument must not be null");
            int interestedThreads = safeKeyLock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + cacheKey + ", interestedThreads: " + safeKeyLock.interestedThreads);
            }
            int i = interestedThreads - 1;
            safeKeyLock.interestedThreads = i;
            // Example: a count of 2 becomes 1 and the lock stays mapped; a count of 1 becomes 0,
            // so the lock is removed and offered back to the pool.
            if (i == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.primary).remove(cacheKey);
                if (!removed.equals(safeKeyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + safeKeyLock + ", but actually removed: " + removed + ", safeKey: " + cacheKey);
                }
                WriteLockPool pool = (WriteLockPool) this.secondary;
                synchronized (pool.queue) {
                    // The pool keeps at most 10 spare locks; any further ones are left for garbage
                    // collection.
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        safeKeyLock.lock.unlock();
    }

    public final void savePreference(Preference2 preference) {
        RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns, so a throwing insert makes
        // endTransaction roll the write back.
        database.beginTransaction();
        try {
            ((InsertAdapter) this.secondary).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void scheduleCleanup(int downloadId) {
        v_2 downloadManager = (v_2) this.secondary;
        // Returns at once, and the cleanup job runs in the coroutine scope held by the manager, so
        // its completion or failure is not reported to this caller.
        BuildersKt.launch((CoroutineScope) downloadManager.g, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CleanupJob(downloadManager, downloadId, null));
    }

    public final void scheduleFetch(int downloadId) {
        v_2 downloadManager = (v_2) this.secondary;
        // Uses the same fire-and-forget launch as scheduleCleanup, here with a FetchJob for the
        // id.
        BuildersKt.launch((CoroutineScope) downloadManager.g, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchJob(downloadManager, downloadId, null));
    }

    public final void scheduleSync(int downloadId) {
        v_2 downloadManager = (v_2) this.secondary;
        // Uses the same fire-and-forget launch, here with a SyncJob.
        BuildersKt.launch((CoroutineScope) downloadManager.g, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncJob(downloadManager, downloadId, null));
    }

    public final MappedFlow queryDownloadsByStatus(List states) {
        v_2 downloadManager = (v_2) this.secondary;
        Objects.requireNonNull(downloadManager);
        Iterable currentStates = states;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentStates, 10));
        for (com.ketch.Status downloadState : (Iterable<com.ketch.Status>) currentStates) {
            // Each status is bound by its enum name.
            arrayList.add(downloadState.name());
        }
        DownloadDao downloadRepository = (DownloadDao) downloadManager.c;
        Objects.requireNonNull(downloadRepository);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM downloads WHERE status IN (");
        // Adds one placeholder per status. Example: two statuses give IN (?,?), bound in list
        // order, with the oldest queued rows first.
        StringUtil.appendPlaceholders(sb, arrayList.size());
        sb.append(") ORDER BY timeQueued ASC");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Room's flow re-runs the query whenever the downloads table changes, so collectors get a
        // fresh list after each write.
        return new MappedFlow(Flows.wrap(androidx.room.CoroutinesRoom.createFlow(downloadRepository.database, false, new String[]{"downloads"}, new CapturedCall(string, 3, arrayList, downloadRepository.database))), 1);
    }

    public final void slideInView() {
        View view = (View) this.primary;
        int height = view.getHeight();
        // A view not yet laid out reports height 0, so it is measured with unspecified specs to
        // get a usable height.
        if (height == 0) {
            view.measure(0, 0);
            height = view.getMeasuredHeight();
        }
        // Slides in only when fully hidden above its slot. Example: height 100 needs translationY
        // below -99.99, and a partly shown view is left alone.
        if (view.getTranslationY() < -(height - 0.01f)) {
            Animation slideAnim = new SlideAnimation(height, view, (WebView) this.secondary, 1);
            slideAnim.setDuration(250L);
            slideAnim.setInterpolator(new EaseInterpolator());
            view.startAnimation(slideAnim);
        }
    }

    public final void slideOutView() {
        View view = (View) this.primary;
        int height = view.getHeight();
        // Slides out only from rest, with translationY above -0.01, so a view already moving or
        // hidden does not restart.
        if (view.getTranslationY() > -0.01f) {
            Animation slideAnim = new SlideAnimation(height, view, (WebView) this.secondary, 0);
            slideAnim.setDuration(250L);
            slideAnim.setInterpolator(new EaseInterpolator());
            view.startAnimation(slideAnim);
        }
    }

    public String toString() {
        switch (kind) {
            // Kind 4 lists the add() entries as SimpleName{a=1, b=2}, using the class name of
            // secondary; any other kind falls back to Object.toString.
            case 4:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName()).append('{');
                int i = 0;
                List list = (List) this.primary;
                int size = list.size();
                while (i < size) {
                    sb.append((String) list.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                    i++;
                }
                return sb.append('}').toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so any throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw and is never
     * produced.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
