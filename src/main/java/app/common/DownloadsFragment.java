/*
 * Packs many unrelated small roles into one class: each constructor fixes tag and fills the two
 * untyped fields first and second with the state one role needs. The roles include a lock-free
 * linked queue, a provider whose get() branches on tag, an observer that forwards to a downstream
 * observer, a database driver that serializes opening and first-time setup, a codec adapter
 * factory, a keyword-indexed entry registry, per-view-holder animation records, fragment lifecycle
 * dispatch, a cached hex digest, inset merging for a ViewPager and a logger adapter. Every method
 * casts first and second to the types one specific constructor stored, so calling a method on an
 * instance built for another role throws ClassCastException or reads unrelated state. Where
 * several roles share one interface method (get, onSubscribe, onError, onSuccess), the method
 * switches on tag to pick the role.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.c2_2;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.z0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import collect.ImmutableList;
import collect.ImmutableListIterator;

import com.google.android.gms.internal.ads.a8_2;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.hh0;
import com.google.android.gms.internal.ads.l8_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.zenvolin.xnxbrowser.R;

import consent.ComponentBase;
import consent.ComponentProvider;
import consent.ConsentChecks;
import consent.ConsentClient;
import consent.ConsentPresenter;
import consent.ConsentSource;
import consent.SourceProvider;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.spi.LocationAwareLogger;

import media.TrackFormat;
import media.TrackFormatBuilder;

import insets.InsetsCompat;
import insets.InsetsListener;
import insets.ViewInsetsCompat;

import inject.Provider;
import inject.ValueProvider;
import reactive.ResultObserver;
import reactive.SingleObserver;
import disposable.Disposable;
import helpers.DisposableHelper;
import observers.CallbackObserver;
import containers.DisposableSlot;
import functions.ItemDelayMapper;
import app.transport.FlowLogger;
import logging.LogSink;
import queues.SimpleQueue;
import nodes.LinkedNode;
import schedulers.Scheduler;
import timing.Timed;
import database.DatabaseHolder;
import database.JournalMode;
import dblock.DatabaseLock;
import sqlite.DbConnection;
import sqlite.DbDriver;
import sqlutil.SqlExec;
import download.Downloader;
import digest.DigestHolder;
import keys.CacheKey;
import hex.HexDigits;
import pools.Pools;
import registry.Entry;
import modules.AppModule;
import app.market.ui.SessionConfig;
import app.rx.CallableSingle;
import app.rx.SingleCache;
import tasks.ServiceCallable;
import app.download3.TypedHolder;
import app.heartbeat.ServiceFactory;
import tracking.ActivityLogger;
import app.images.LetterIconFactory;
import app.value.UserPreferences;
import reflect.Property;
import ui.DrawerSide;
import ui.TabDisplay;
import ui.UiConfiguration;
import extractor.ExtractorOutput;
import extractor.ShimmerConfig;
import codec.CodecAdapterFactory;
import codec.CodecConfiguration;
import codec.ThreadSupplier;
import collection.ArrayMap;
import collection.ContainerHelpers;
import collection.LongSparseArray;
import util.DebugUtils;
import video.VideoUpdate;
import checks.Intrinsics;

public final class DownloadsFragment implements
        Provider,
        b0_2,
        DbDriver,
        ComponentProvider,
        CodecAdapterFactory,
        SingleObserver,
        SimpleQueue,
        LogSink,
        InsetsListener,
        ItemDelayMapper {

    /**
     * Set once by each constructor and never changed. get() treats 3 and 10 specially and observer
     * callbacks treat 15 specially; every other value takes their default branch.
     */
    public final int tag;

    /**
     * Holds whatever the chosen constructor stored, for example a FragmentManager for tag 1, the
     * producer reference for tag 19 or a scratch Rect for tag 26.
     */
    public Object first;
    public Object second;

    /**
     * Caller chooses tag and both fields. Note that the argument order is second before first; the
     * boolean only tells this overload apart from the next one.
     */
    public DownloadsFragment(int kind, Object second, Object first, boolean unused) {
        this.tag = kind;

        this.first = first;
        this.second = second;
    }

    /**
     * Same as the previous constructor, but with first given before second.
     */
    public DownloadsFragment(Object first, int kind, Object second) {
        this.tag = kind;

        this.first = first;
        this.second = second;
    }

    /**
     * Tag 0 keeps the database in first and, in second, a DatabaseAdapter built from that same
     * database and the constant 3.
     */
    public DownloadsFragment(WorkDatabase_Impl prefix) {
        this.tag = 0;

        this.first = prefix;
        this.second = new DatabaseAdapter(prefix, 3);
    }

    /**
     * Tag 9 sizes the output array to the format list, so parseClosedCaptions can fill slot i for
     * format i; slots stay null until that method runs.
     */
    public DownloadsFragment(List<TrackFormat> closedCaptionFormats) {
        this.tag = 9;

        this.first = closedCaptionFormats;
        this.second = new ShimmerConfig[closedCaptionFormats.size()];
    }

    /**
     * Needs the tag 9 constructor. For each format it takes a track from extractorOutput (keyed by
     * scratch.d, with the constant 3) and publishes a copy of the format's id, MIME type,
     * selection flags, language, accessibility channel and initialization data. A format with any
     * other MIME type stops the loop through checkArgument, leaving later slots null.
     */
    public final void parseClosedCaptions(ExtractorOutput extractorOutput, a8_2 scratch) {
        for (int i = 0; i < ((ShimmerConfig[])this.second).length; i++) {
            scratch.a();
            scratch.c();
            ShimmerConfig output = extractorOutput.track(scratch.d, 3);
            TrackFormat format = (TrackFormat)((List<TrackFormat>) this.first).get(i);
            String containerMimeType = format.sampleMimeType;
            // Only the two CEA caption types pass. A null sampleMimeType also fails, and the
            // message then ends in "null".
            boolean z = "application/cea-608".equals(containerMimeType) || "application/cea-708".equals(containerMimeType);
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid closed caption MIME type provided: ");
            sb.append(containerMimeType);
            DebugUtils.checkArgument(sb.toString(), z);
            String formatId = format.id;
            // A format without its own id gets its id from scratch.e after a further scratch.c()
            // call.
            if (formatId == null) {
                scratch.c();
                formatId = (String) scratch.e;
            }
            // Only the listed attributes are copied; every other builder field keeps its default
            // value.
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = formatId;
            builder.sampleMimeType = containerMimeType;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.format(new TrackFormat(builder));
            ((ShimmerConfig[])this.second)[i] = output;
        }
    }

    /**
     * Tag 6 wraps another driver: open() delegates to the driver in first and uses the holder in
     * second for locking and setup state. A null callback fails immediately.
     */
    public DownloadsFragment(DatabaseHolder config, DbDriver callback) {
        this.tag = 6;

        Intrinsics.checkNotNullParameter(callback, "actual");
        this.second = config;
        this.first = callback;
    }

    /**
     * Tag 1 is lifecycle dispatch for one FragmentManager. The CopyOnWriteArrayList lets callbacks
     * be iterated while other code adds or removes entries.
     */
    public DownloadsFragment(FragmentManager fragmentManager) {
        this.tag = 1;

        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.first = fragmentManager;
        this.second = new CopyOnWriteArrayList<>();
    }

    /**
     * Tag 4 takes the package name that owns a known string resource, so getStringByName searches
     * that package rather than the caller's.
     */
    public DownloadsFragment(Context context) {
        this.tag = 4;

        com.google.android.gms.common.internal.w_2.i(context);
        this.first = context.getResources();
        this.second = ((Resources) this.first).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Registers keyword in the ordered list in first if it is new, then returns the live list
     * stored for it in second, creating an empty one on first use. Example: on a fresh tag 7
     * instance, getOrAddList("a") leaves first as [a] and second as {a=[]}; a second call returns
     * the same list and leaves first unchanged. Synchronized with findMatchingEvents so both
     * collections stay consistent.
     */
    public final synchronized List getOrAddList(String keyword) {
        List list;
        if (!((ArrayList<String>) this.first).contains(keyword)) {
            ((ArrayList<String>) this.first).add(keyword);
        }
        list = (List) ((HashMap<String, List>) this.second).get(keyword);
        if (list == null) {
            list = new ArrayList();
            ((HashMap<String, List>) this.second).put(keyword, list);
        }
        return list;
    }

    /**
     * Tag 23 reads one preference: the key goes in first and the SharedPreferences in second; a
     * null preferences argument fails immediately.
     */
    public DownloadsFragment(SharedPreferences sharedPreferences, String str) {
        this.tag = 23;

        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        this.first = str;
        this.second = sharedPreferences;
    }

    /**
     * Tag 13 builds two ThreadSuppliers for the same track type, told apart by 0 and 1.
     * createCodec takes one HandlerThread from each for every codec it creates.
     */
    public DownloadsFragment(int trackType) {
        this.tag = 13;

        ThreadSupplier callbackThreadSupplier = new ThreadSupplier(trackType, 0);
        ThreadSupplier queueingThreadSupplier = new ThreadSupplier(trackType, 1);
        this.first = callbackThreadSupplier;
        this.second = queueingThreadSupplier;
    }

    /**
     * Tag 26 reuses one Rect across applyWindowInsets calls, so every call overwrites it before
     * reading it.
     */
    public DownloadsFragment(androidx.viewpager.widget.ViewPager viewPager) {
        this.tag = 26;

        this.second = viewPager;
        this.first = new Rect();
    }

    /**
     * Builds the default state for roles that need only a tag.
     */
    public DownloadsFragment(int kind, byte unused) {
        this.tag = kind;

        switch (kind) {
            // Keyword registry: the list keeps registration order and the map holds the entries
            // for each keyword.
            case 7:
                this.first = new ArrayList<>();
                this.second = new HashMap<>();
                return;
            // Tag 8 leaves both fields null.
            case 8:
                return;
            // Queue roles: first is the producer end and second the consumer end.
            case 19: {
                AtomicReference producerNode = new AtomicReference<>();
                this.first = producerNode;
                AtomicReference consumerNode = new AtomicReference<>();
                this.second = consumerNode;
                // Both ends start at one empty sentinel node. isEmpty compares the ends, and poll
                // always reads the node after the consumer end, so the sentinel's value is never
                // returned.
                LinkedNode node = new LinkedNode();
                consumerNode.lazySet(node);
                producerNode.getAndSet(node);
                return;
            }
            // Digest cache: first is an l8_2 built with 1000 and second a thread-safe pool with 10
            // as its size argument; computeDigestKey reads the cache and borrows from the pool.
            case 20:
                this.first = new l8_2(1000L);
                this.second = Pools.threadSafe(10, new SessionConfig(13));
                return;
            // Session set for notifySessionsError; second stays null.
            case 25:
                this.first = new HashSet<>();
                return;
            // Animation records: the ArrayMap maps holders to records, and the LongSparseArray is
            // scanned by removeViewHolder.
            default:
                this.first = new ArrayMap(0);
                this.second = new LongSparseArray();
                return;
        }
    }

    /**
     * Uses the drawer layout when useDrawer() is true and desktop tabs otherwise. The boolean
     * property at PROPERTIES[38] picks the left side when true and the right side when false.
     */
    public static UiConfiguration createUiConfiguration(AppModule module, UserPreferences userPreferences) {
        Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        TabDisplay display = userPreferences.useDrawer() ? TabDisplay.DRAWER : TabDisplay.DESKTOP;
        Property property = UserPreferences.PROPERTIES[38];
        DrawerSide side = ((Boolean) userPreferences.leftSideDelegate.getValue(userPreferences, property)).booleanValue() ? DrawerSide.LEFT : DrawerSide.RIGHT;
        return new UiConfiguration(display, side);
    }

    @Override
    public final InsetsCompat applyWindowInsets(View view, InsetsCompat doNotOverrideCaller) {
        // The pager handles the insets first; its result is the starting point for the merge
        // below.
        InsetsCompat originalInsets = ViewInsetsCompat.onApplyWindowInsets(view, doNotOverrideCaller);
        if (originalInsets.impl.isConsumed()) {
            // Consumed insets are returned unchanged.
            return originalInsets;
        } else {
            // Starts from the pager's own insets, then lowers each side to the smallest value any
            // child returns. Example: pager left 24 with children returning 24 and 0 gives left 0.
            int leftInset = originalInsets.getSystemWindowInsetLeft();
            Rect indicatorInsets = (Rect) this.first;
            indicatorInsets.left = leftInset;
            indicatorInsets.top = originalInsets.getSystemWindowInsetTop();
            indicatorInsets.right = originalInsets.getSystemWindowInsetRight();
            indicatorInsets.bottom = originalInsets.getSystemWindowInsetBottom();
            int count = ((ViewPager) this.second).getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ((ViewPager) this.second).getChildAt(i);
                // Every child receives the pager's original insets, not insets already reduced by
                // earlier children.
                InsetsCompat childInsets = ViewInsetsCompat.dispatchApplyWindowInsets(child, originalInsets);
                indicatorInsets.left = Math.min(childInsets.getSystemWindowInsetLeft(), indicatorInsets.left);
                indicatorInsets.top = Math.min(childInsets.getSystemWindowInsetTop(), indicatorInsets.top);
                indicatorInsets.right = Math.min(childInsets.getSystemWindowInsetRight(), indicatorInsets.right);
                indicatorInsets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), indicatorInsets.bottom);
            }
            // Returns a copy of the original insets with the merged sides; the shared Rect still
            // holds these values after the call.
            return originalInsets.replaceSystemWindowInsets(indicatorInsets.left, indicatorInsets.top, indicatorInsets.right, indicatorInsets.bottom);
        }
    }

    /**
     * Wraps each item in a Timed stamped with the current time, read in the TimeUnit held in
     * first. The getClass() call throws NullPointerException if no Scheduler is stored in second.
     */
    @Override
    public final Object apply(Object obj) {
        ((Scheduler) this.second).getClass();

        long nowInMillis = Scheduler.now((TimeUnit) this.first);

        return new Timed(obj, nowInMillis, (TimeUnit) this.first);
    }

    @Override
    public Object get() {
        switch (this.tag) {
            // Application comes from the TypedHolder in second and the factory from first. The
            // callable is wrapped in CallableSingle and then SingleCache.
            case 3: {
                Application application = (Application) ((TypedHolder) this.second).value;
                ServiceFactory serviceFactory = (ServiceFactory) this.first;
                Intrinsics.checkNotNullParameter(application, "application");
                ServiceCallable callable = new ServiceCallable(application, serviceFactory, 0);
                CallableSingle single = new CallableSingle(callable, 1);
                return new SingleCache(single);
            }
            // Here the holder is in first and the provider in second, the reverse of case 3. The
            // logger is fetched from the provider on every get().
            case 10: {
                Application application = (Application) ((TypedHolder) this.first).value;
                ActivityLogger activityLogger = (ActivityLogger) ((ValueProvider) this.second).get();
                return new LetterIconFactory(application, activityLogger);
            }
            // Any other tag builds a UI configuration from the module in first and preferences
            // fetched fresh from the provider in second.
            default: {
                UserPreferences userPreferences = (UserPreferences) ((ValueProvider) this.second).get();
                return createUiConfiguration((AppModule) this.first, userPreferences);
            }
        }
    }

    /**
     * Walks keywords in registration order and collects an entry's resourceClass when its
     * dataClass is a supertype of eventType and callbackType is a supertype of that resourceClass.
     * Repeats are skipped with a linear contains, so the result lists distinct classes in
     * keyword-then-entry order. Keywords without a list are skipped.
     */
    public synchronized ArrayList findMatchingEvents(Class eventType, Class callbackType) {
        ArrayList result = new ArrayList();

        for (String pkg : (ArrayList<String>)this.first) {
            List<Entry> list = (List<Entry>)((HashMap<String, List>)this.second).get(pkg);
            if (list != null) {
                for (Entry entry : list) {
                    if (entry.dataClass.isAssignableFrom(eventType) && callbackType.isAssignableFrom(entry.resourceClass)) {
                        if (!result.contains(entry.resourceClass)){
                            result.add(entry.resourceClass);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Does nothing when first holds no Handler; otherwise posts a q_2 built from this, 12 and op.
     * The boolean returned by post is ignored.
     */
    public void postOnHandler(VideoUpdate op) {
        Handler handler = (Handler)this.first;
        if (handler != null) {
            handler.post(
                new androidx.appcompat.app.q_2(this, 12,
            op));
        }
    }

    /**
     * The String in second is always the key passed to t. first is never reassigned here, so every
     * call starts from the same stored ev.
     */
    @Override
    public ev e(com.google.android.gms.internal.measurement.n_2 entry) {
        ev newFld = ((ev)this.first).n();
        newFld.t((String) this.second, entry);
        return newFld;
    }

    /**
     * Returns the hex digest string for key, checking the cache in first before computing it. The
     * cache is locked only around its own read and write, so two threads that miss on the same key
     * can both compute it. The write-back through e runs even after a cache hit.
     */
    public String computeDigestKey(CacheKey key) {
        String computedByteDigest;
        synchronized ((l8_2)this.first) {
            computedByteDigest = (String) ((l8_2)this.first).b(key);
        }
        if (computedByteDigest == null) {
            // The borrowed digest holder goes back to the pool in the finally block, even when
            // updateDigest or digest throws.
            DigestHolder messageDigest = (DigestHolder) ((Downloader)this.second).acquire();
            try {
                key.updateDigest(messageDigest.messageDigest);
                byte[] bytes = messageDigest.messageDigest.digest();
                char[] buffer = HexDigits.BUFFER;
                // The shared hex buffer is guarded by its own lock.
                synchronized (buffer) {
                    // Each byte becomes two characters, high nibble then low nibble. The 0xff mask
                    // stops sign extension: byte 0xA3 (-93) gives indexes 10 and 3, while -93 >>>
                    // 4 without the mask would be far out of range.
                    for (int i = 0; i < bytes.length; i++) {
                        byte value = bytes[i];
                        int index = i * 2;
                        char[] digits = HexDigits.DIGITS;
                        buffer[index] = digits[(value & 0xff) >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    computedByteDigest = new String(buffer);
                }
            } finally {
                ((Downloader)this.second).release(messageDigest);
            }
        }
        synchronized (((l8_2)this.first)) {
            ((l8_2)this.first).e(key, computedByteDigest);
        }
        return computedByteDigest;
    }

    /**
     * Producer side, usable from several threads. getAndSet makes the new node the tail
     * atomically, then the old tail is linked to it.
     */
    @Override
    public boolean offer(Object obj) {
        // Null is rejected because poll uses null to signal an empty queue.
        if (obj == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        LinkedNode n = new LinkedNode();

        n.value = obj;

        LinkedNode p = (LinkedNode) ((AtomicReference) this.first).getAndSet(n);

        // Between the swap and this link, a consumer can see a moved tail with no link yet, which
        // is why poll spins.
        p.lazySet(n);

        return true;
    }

    /**
     * Returns null when no string resource of that name exists in the package from the
     * constructor, since getIdentifier returns 0.
     */
    public String getStringByName(String name) {
        int resId = ((Resources)this.first).getIdentifier(name, "string", (String) this.second);
        if (resId == 0) {
            return null;
        } else {
            return ((Resources)this.first).getString(resId);
        }
    }

    /**
     * Returns the stored string, or null when the key has no value. Both arguments must be
     * non-null even though the lookup uses only first and second.
     */
    public Object getValue(Object thisRef, Property property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String key = (String) this.first;

        return ((SharedPreferences)this.second).getString(key, null);
    }

    /**
     * True when the consumer end has caught up with the producer end. Under concurrent offer the
     * answer can be stale as soon as it returns.
     */
    @Override
    public boolean isEmpty() {
        return (LinkedNode)((AtomicReference)this.second).get() == (LinkedNode)((AtomicReference)this.first).get();
    }

    /**
     * Clears second, snapshots the sessions and empties the set before notifying. Sessions added
     * during the callbacks are therefore not notified, and the loop never iterates a set that is
     * being changed. Each session's j receives 1 when isRecoverable is true and 3 otherwise,
     * together with the error.
     */
    public final void notifySessionsError(Exception error, boolean isRecoverable) {
        second = null;
        HashSet sessions = (HashSet) this.first;
        ImmutableList arrayList = ImmutableList.copyOf(sessions);
        sessions.clear();
        ImmutableListIterator iterator = arrayList.listIterator(0);
        while (iterator.hasNext()) {
            com.google.android.exoplayer2.drm.a_2 session = (com.google.android.exoplayer2.drm.a_2) iterator.next();
            session.getClass();
            session.j(isRecoverable ? 1 : 3, error);
        }
    }

    /**
     * Clears bit 1 of the holder's record flags. A holder without a record is ignored.
     */
    public void clearPendingAnimation(r1_2 viewHolder) {
        c2_2 record = (c2_2)((ArrayMap)this.first).get(viewHolder);
        if (record == null) {
            return;
        }
        record.a &= ~1;
    }

    /**
     * Each call builds a new client from a fresh source, the shared main handler (which must be
     * non-null) and the presenter from second's r().
     */
    @Override
    public final Object create() {
        ConsentSource source = (ConsentSource) ((SourceProvider)this.first).create();
        Handler handlerExecutor = ComponentBase.mainHandler;
        ConsentChecks.checkNotNull(handlerExecutor);
        ConsentPresenter consentPresenter = ((androidx.appcompat.widget.v_2)this.second).r();

        return new ConsentClient(source, handlerExecutor, consentPresenter);
    }

    /**
     * Scans the sparse array from the end and removes only the last slot holding this holder
     * (compared by identity). The slot is marked DELETED and the array flagged as garbage, so
     * compaction happens later instead of shifting entries now. The holder's record is then
     * removed from the ArrayMap, its fields are reset and it is passed to c2_2.d.c.
     */
    public void removeViewHolder(r1_2 holder) {
        LongSparseArray hVar = (LongSparseArray)this.second;
        int index;
        for (index = hVar.size() - 1; index >= 0; index--) {
            if (holder == hVar.valueAt(index)) {
                Object[] objArr = hVar.values;
                Object obj = objArr[index];
                Object obj2 = ContainerHelpers.DELETED;
                // A slot already marked DELETED is left alone so the garbage flag is not set again
                // needlessly.
                if (obj != obj2) {
                    objArr[index] = obj2;
                    hVar.garbage = true;
                }
                break;
            }
        }
        c2_2 info = (c2_2)((ArrayMap)this.first).remove(holder);
        if (info != null) {
            info.a = 0;
            info.b = null;
            info.c = null;
            c2_2.d.c(info);
        }
    }

    /**
     * Tag 15 stores the disposable through a CallbackObserver; other tags store it in a
     * DisposableSlot held in first.
     */
    @Override
    public void onSubscribe(Disposable por) {
        switch (this.tag) {
            case 15: {
                DisposableHelper.replace((CallbackObserver) this.first, por);
                return;
            }
            default: {
                DisposableHelper.replace((DisposableSlot) this.first, por);
                return;
            }
        }
    }

    /**
     * Errors go straight to the observer in second, typed by tag as in onSubscribe.
     */
    @Override
    public void onError(Throwable e) {
        switch (this.tag) {
            case 15: {
                ((ResultObserver) this.second).onError(e);
                return;
            }
            default: {
                ((SingleObserver) this.second).onError(e);
                return;
            }
        }
    }

    /**
     * Results go straight to the observer in second, typed by tag as in onSubscribe.
     */
    @Override
    public void onSuccess(Object t) {
        switch (this.tag) {
            case 15: {
                ((ResultObserver) this.second).onSuccess(t);
                return;
            }
            default: {
                ((SingleObserver) this.second).onSuccess(t);
                return;
            }
        }
    }

    @Override
    public DbConnection open(String fileName) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            DatabaseHolder holder = (DatabaseHolder) this.second;
            if (!fileName.equals(":memory:")) {
                fileName = holder.config.context.getDatabasePath(fileName).getAbsolutePath();
                Intrinsics.checkNotNull(fileName);
            }
            // A file lock is requested only for a real file while the holder is neither configured
            // nor initializing, so opens after setup skip it.
            DatabaseLock databaseLock = new DatabaseLock(fileName, !holder.configured && !holder.initializing && !fileName.equals(":memory:"));
            ReentrantLock threadLock = databaseLock.threadLock;
            // The thread lock is always taken before the file lock and is released last, in the
            // outer finally.
            threadLock.lock();
            g4_2 fileLock = databaseLock.fileLock;
            try {
                if (fileLock != null) {
                    try {
                        // Any failure here becomes an IllegalStateException that names the
                        // resolved path.
                        fileLock.m();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                DbConnection connection;
                try {
                    // An open that runs while configure is still in progress fails instead of
                    // recursing into setup.
                    if (holder.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((DbDriver) this.first).open(fileName);
                    if (!holder.configured) {
                        try {
                            // The finally block resets initializing even when configure throws, so
                            // a later open can retry setup.
                            holder.initializing = true;
                            DatabaseHolder.configure(holder, connection);
                        } finally {
                            holder.initializing = false;
                        }
                    } else {
                        // NORMAL under write-ahead logging, FULL for any other journal mode.
                        if (holder.config.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlExec.execute(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlExec.execute(connection, "PRAGMA synchronous = FULL");
                        }
                        DatabaseHolder.applySettings(connection);
                        holder.callback.onOpen(connection);
                    }
                } catch (Throwable e) {
                    // On failure the file lock's channel is closed and cleared before the error is
                    // rethrown, so a failed open does not keep the lock.
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.c;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.c = null;
                            }
                        }
                    }
                    throw e;
                }
                // The file lock also ends after a successful open; it covers only opening and
                // setup, not the connection's lifetime.
                if (fileLock != null) {
                    AbstractInterruptibleChannel channel = (FileChannel) fileLock.c;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLock.c = null;
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, including checked ones, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable is rethrown without
     * being declared. The return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Creates the codec by name inside a trace section, wraps it with one HandlerThread from each
     * supplier, then configures it through hh0.b. On failure it releases the adapter if one was
     * built, otherwise the bare codec, and rethrows the exception.
     */
    @Override
    public hh0 createCodec(CodecConfiguration mediaCodecSelector) throws IOException {
        String codecName = mediaCodecSelector.codecInfo.name;
        hh0 adapter = null;
        MediaCodec mediaCodec = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("createCodec:");
            sb.append(codecName);
            DebugUtils.beginSection(sb.toString());
            mediaCodec = MediaCodec.createByCodecName(codecName);
            adapter = new hh0(mediaCodec, (HandlerThread)((ThreadSupplier)this.first).get(), (HandlerThread)((ThreadSupplier)this.second).get());
            DebugUtils.endSection();
            hh0.b(adapter, mediaCodecSelector.mediaFormat, mediaCodecSelector.surface, mediaCodecSelector.crypto);
            return adapter;
        } catch (Exception e) {
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * flag must be 4 or 8: 4 returns the record's b and 8 returns its c, and the bit is cleared.
     * Once neither bit of mask 12 remains, the record is removed and recycled. Example: a=12 with
     * flag 4 gives a=8 and returns b; a later call with flag 8 gives a=0, returns c and removes
     * the record. Returns null when there is no record or the bit is not set.
     */
    public z0_2 popAnimationInfo(r1_2 holder, int flag) {
        int index = ((ArrayMap)this.first).indexOfKey(holder);
        if (index >= 0) {
            c2_2 record = (c2_2)((ArrayMap)this.first).valueAt(index);
            if (record != null) {
                int flags = record.a;
                if ((flags&flag) != 0) {
                    record.a = flags &(~flag);
                    z0_2 info;
                    if (flag == 4) {
                        info = record.b;
                    } else if (flag == 8) {
                        info = record.c;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    boolean removing = (record.a&12) == 0;
                    if (removing) {
                        ((ArrayMap)this.first).removeAt(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        c2_2.d.c(record);
                    }

                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Creates a record through c2_2.a() when the holder has none, then stores info in c and sets
     * bit 8; popAnimationInfo(holder, 8) reads it back.
     */
    public void setAnimationInfo(r1_2 holder, z0_2 info) {
        c2_2 record = (c2_2)((ArrayMap)this.first).get(holder);
        if (record == null) {
            record = c2_2.a();
            ((ArrayMap)this.first).put(holder, record);
        }
        record.c = info;
        record.a = record.a | 8;
    }

    /**
     * When the manager has a parent fragment, the event is first forwarded to the parent's manager
     * with onlyRecursive true, so every ancestor level receives it before local callbacks run.
     */
    public void dispatchStarted(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchStarted(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Uses the same parent-first forwarding as dispatchStarted.
     */
    public void dispatchResumed(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchResumed(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Uses the same parent-first forwarding as dispatchStarted.
     */
    public void dispatchActivityCreated(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        FragmentManager fm = (FragmentManager)this.first;
        FragmentActivity activity = fm.x.b;
        Fragment parent = fm.z;
        if (parent != null) {
            parent.k().p.dispatchActivityCreated(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public void clear() {
        // Keeps polling until poll returns null or the queue reads empty after a removal.
        while (poll() != null && !isEmpty()) {
            // Do nothing
        }
    }

    public void dispatchViewCreated(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchViewCreated(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Assumes a single consumer: the consumer end is advanced with a plain lazySet, not a
     * compare-and-set. The taken value is nulled so the node, which becomes the new sentinel, does
     * not keep the item alive.
     */
    @Override
    public Object poll() {
        LinkedNode n = (LinkedNode) ((AtomicReference)this.second).get();
        LinkedNode next = (LinkedNode) n.get();
        if (next != null) {
            Object value = next.value;
            next.value = null;

            ((AtomicReference) this.second).lazySet(next);

            return value;
        } else if (n != ((AtomicReference)this.first).get()) {
            do {
                next = (LinkedNode) n.get();
            } while (next == null);

            Object value = next.value;
            next.value = null;

            ((AtomicReference) this.second).lazySet(next);

            return value;
        } else {
            // Returns null only when both ends point to the same node.
            return null;
        }
    }

    /**
     * Uses the same parent-first forwarding as dispatchStarted.
     */
    public void dispatchSaveInstanceState(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchSaveInstanceState(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * The saved state is passed unchanged to each ancestor level.
     */
    public void dispatchPreCreated(Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchPreCreated(f, savedInstanceState, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchPaused(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchPaused(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStopped(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        FragmentManager fm = (FragmentManager)this.first;
        FragmentActivity activity = fm.x.b;
        Fragment parent = fm.z;
        if (parent != null) {
            parent.k().p.dispatchStopped(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchDestroyView(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchDestroyView(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchDetached(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchDetached(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Both the fragment and its view must be non-null; the view is passed unchanged to each
     * ancestor level.
     */
    public void dispatchViewCreatedWithView(
        Fragment f,
        View v,
        boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(v, "v");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchViewCreatedWithView(f, v, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchCreated(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchCreated(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchAttached(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchAttached(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchDestroyed(Fragment f, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(f, "f");
        Fragment parent = ((FragmentManager)this.first).z;
        if (parent != null) {
            parent.k().p.dispatchDestroyed(f, true);
        }
        CopyOnWriteArrayList callbacksList = (CopyOnWriteArrayList)this.second;
        Iterator iterator = callbacksList.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Decorates the message through the FlowLogger in second and fills {} placeholders with
     * MessageFormatter only when arguments exist. It then logs at level i with that logger's
     * callerClassName as the caller class. The marker and argument array are null because
     * formatting has already been done.
     */
    @Override
    public void log2(int i, String s, Object[] objects, Throwable throwable) {
        String message = FlowLogger.decorate((FlowLogger)this.second, s);
        if (objects != null && objects.length > 0) {
            message = org.slf4j.helpers.MessageFormatter
                .arrayFormat(message, objects)
                .getMessage();
        }
        ((LocationAwareLogger)this.first)
            .log(
                null,
                (String)((FlowLogger)this.second).callerClassName,
                i,
                message,
                null,
                throwable);
    }
}
