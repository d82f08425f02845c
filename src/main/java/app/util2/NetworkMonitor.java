/*
 * Bundles several unrelated helpers: the final type, set by whichever constructor ran, decides
 * what primary, secondary and flag hold and which methods make sense. Roles include the
 * connectivity monitor from getInstance, a pair of request sets, a SharedPreferences boolean, a
 * character splitter, a listener queue drained by one thread at a time, and ad-client helpers.
 * Methods cast the fields to their own role's types, so calling one on an instance built for
 * another role can throw.
 */
package app.util2;

import activity.ActivityHost;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Binder;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.s0_2;

import checks.NullChecks;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzb;
import com.google.android.gms.internal.ads.b71;
import com.google.android.gms.internal.ads.bi_2;
import com.google.android.gms.internal.ads.c71;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.db1;
import com.google.android.gms.internal.ads.gf_2;
import com.google.android.gms.internal.ads.hr0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.vh_2;
import com.google.android.gms.internal.ads.wh0;
import com.google.android.gms.internal.ads.xh0;
import com.google.android.gms.internal.ads.xj0;
import com.zenvolin.xnxbrowser._browser2.download.PlayerActivity;

import core.ContextFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import player.PlayerReceiver;
import player.ReceiverListener;

import reflect.PropertyRef;

import request.LoadRequest;

import split.SplitStrategy;

import supply.MemoizedSupplier;

import tasks.PendingTask;
import tasks.TaskListener;

import text.DefaultMatcher;
import text.Matcher;
import text.SingleCharMatcher;
import text.SplitIterator;

/** Multi-purpose holder; {@link #type} selects which role the fields play. */
public final class NetworkMonitor implements b71 {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile NetworkMonitor instance;
    /** Selects the role of this instance. */
    public final int type;
    public Object primary;
    public Object secondary;
    /**
     * Per role: callback or receiver registered, queue being drained, failure already reported,
     * preference default, or whether h() follows a result.
     */
    public boolean flag;

    public NetworkMonitor(kr0 primary, hr0 secondary, boolean flag) {
        type = 6;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /**
     * Uses the application context so the singleton keeps no Activity alive; type 0 takes the
     * connectivity branch of the Context constructor.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context.getApplicationContext(), 0);
                }
            }
        }
        return instance;
    }

    public static NetworkMonitor splitOn(char separator) {
        SingleCharMatcher matcher = new SingleCharMatcher(separator);
        return new NetworkMonitor(new SplitStrategy(matcher, 19), false, DefaultMatcher.INSTANCE);
    }

    /**
     * For a non-null request both removals always run; it returns true and clears the request only
     * if it was in either set, and treats null as already removed.
     */
    public boolean clearAndRemove(LoadRequest request) {
        boolean removed = true;
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) primary).remove(request);
        if (!((HashSet) secondary).remove(request) && !remove) {
            removed = false;
        }
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public Object getValue(Object thisRef, PropertyRef property) {
        NullChecks.checkParameter(thisRef, "thisRef");
        NullChecks.checkParameter(property, "property");
        boolean defaultValue = flag;
        return ((SharedPreferences) secondary).getBoolean((String) primary, defaultValue);
    }

    /**
     * Registers only when not yet registered and listeners exist, first recording whether an
     * active network exists; flag ends true only if registering did not throw, so a failure is
     * retried on the next call.
     */
    public void register() {
        if (!flag && !((HashSet) secondary).isEmpty()) {
            ConnectivityState state = (ConnectivityState) primary;
            MemoizedSupplier managerSupplier = (MemoizedSupplier) state.connectivityManager;
            Network activeNetwork = ((ConnectivityManager) managerSupplier.get()).getActiveNetwork();
            boolean registered = false;
            state.isConnected = activeNetwork != null;
            try {
                ((ConnectivityManager) managerSupplier.get()).registerDefaultNetworkCallback((DefaultNetworkCallback) state.networkCallback);
                registered = true;
            } catch (RuntimeException e) {
                Log.isLoggable("ConnectivityMonitor", 5);
            }
            flag = registered;
        }
    }

    /**
     * Clearing flag after unregistering makes a second call do nothing instead of unregistering
     * the receiver twice.
     */
    public void unregister() {
        if (flag) {
            ((Context) primary).unregisterReceiver((PlayerReceiver) secondary);
            flag = false;
        }
    }

    public void setValue(Object thisRef, PropertyRef property, Object value) {
        // Unboxing comes before the parameter checks, so a null value throws NullPointerException.
        boolean booleanValue = (Boolean) value;
        NullChecks.checkParameter(thisRef, "thisRef");
        NullChecks.checkParameter(property, "property");
        ((SharedPreferences) secondary).edit().putBoolean((String) primary, booleanValue).apply();
    }

    public List splitToList(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        SplitStrategy strategy = (SplitStrategy) secondary;
        SplitIterator iterator = new SplitIterator(strategy, this, sequence);
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add((String) iterator.next());
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * primary is the lock; the queue in secondary is created on the first add.
     */
    public void addListener(TaskListener listener) {
        synchronized (primary) {
            if ((ArrayDeque) secondary == null) {
                secondary = new ArrayDeque<>();
            }
            ((ArrayDeque) secondary).add(listener);
        }
    }

    /**
     * primary is nulled under the lock in secondary, so only the first call disconnects; later
     * calls find null and do nothing.
     */
    public void disconnect() {
        synchronized (secondary) {
            com.google.android.gms.common.internal.f_2 client = (gf_2) primary;
            if (client != null) {
                client.disconnect();
                primary = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    /**
     * flag, set under this object's lock, lets only the first call per instance build and deliver
     * an error.
     */
    public synchronized void reportFailure(int code) {
        if (flag) {
            return;
        }
        flag = true;
        String message = xj0.c(code, ((wh0) primary).a);
        deliverError(new zze(code, message, "undefined", null, null));
    }

    /**
     * flag marks a drain in progress, so a second caller returns at once and the running loop
     * delivers its listeners. Each listener is polled under the lock but called outside it, so
     * others can add meanwhile; flag clears under the lock on finding the queue empty.
     */
    public void flushListeners(PendingTask task) {
        synchronized (primary) {
            if ((ArrayDeque) secondary == null || flag) {
                return;
            }
            flag = true;
        }
        while (true) {
            TaskListener listener;
            synchronized (primary) {
                listener = (TaskListener) ((ArrayDeque) secondary).poll();
                if (listener == null) {
                    flag = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }

    public synchronized void deliverError(zze error) {
        vh_2 flagKey = bi_2.Y5;
        // Error type is 3 when the Boolean flag bi_2.Y5 read from zzbd.zzc() is true and 1
        // otherwise; the event goes to the lw in secondary.
        int errorType = ((Boolean) zzbd.zzc().a(flagKey)).booleanValue() ? 3 : 1;
        xh0 event = new xh0(errorType, error);
        ((lw) secondary).zzd(event);
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                // Only type 1 prints its request count and flag; every other type uses
                // Object.toString.
                return super.toString() + "{numRequests=" + ((Set) primary).size() + ", isPaused=" + flag + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void zza(Throwable e) {
        hr0 result = (hr0) secondary;
        if (result.zzb()) {
            result.b(e);
            result.zzd(false);
            kr0 reporter = (kr0) primary;
            reporter.a(result);
            if (flag) {
                reporter.h();
            }
        }
    }

    @Override
    public void zzb(Object o) {
        // Unlike zza there is no zzb() check, so the result is always marked true and passed on.
        hr0 result = (hr0) secondary;
        result.zzd(true);
        kr0 reporter = (kr0) primary;
        reporter.a(result);
        if (flag) {
            reporter.h();
        }
    }

    public NetworkMonitor(ca_2 source) {
        type = 2;
        primary = source.z();
        flag = source.A();
        secondary = source.B();
        // C() is called for its effect; its result is dropped.
        source.C();
    }

    public NetworkMonitor(xj0 errors, wh0 primary, lw secondary) {
        type = 5;
        this.primary = primary;
        this.secondary = secondary;
        // errors is only null-checked, never stored.
        Objects.requireNonNull(errors);
        flag = false;
    }

    public NetworkMonitor(SharedPreferences preferences, String key, boolean defaultValue) {
        type = 11;
        NullChecks.checkParameter(preferences, "preferences");
        primary = key;
        flag = defaultValue;
        secondary = preferences;
    }

    public NetworkMonitor(int type) {
        this.type = type;
        // Types 4, 7 and 9 get an executor, a list holder or a bare lock; any other value gets the
        // two sets clearAndRemove uses.
        switch (type) {
            case 4:
                secondary = zzb.zzb;
                return;
            case 7:
                primary = new ArrayList<>();
                secondary = db1.b;
                flag = false;
                return;
            case 9:
                primary = new Object();
                return;
            default:
                primary = Collections.newSetFromMap(new WeakHashMap<>());
                secondary = new HashSet<>();
                return;
        }
    }

    public NetworkMonitor(PlayerActivity activity, Handler handler, ReceiverListener listener) {
        type = 10;
        primary = activity.getApplicationContext();
        secondary = new PlayerReceiver(this, handler, listener);
    }

    public NetworkMonitor(ActivityHost host, s0_2 owner) {
        type = 8;
        // Both arguments are ignored; only a lock and an empty list are created.
        primary = new Object();
        secondary = new ArrayList<>();
    }

    public NetworkMonitor(Context context, int type) {
        this.type = type;
        // Type 4 starts a c71 task on the executor at once with this and the context; any type
        // besides 3 and 4 builds the connectivity role, holding a memoized ConnectivityManager
        // supplier and a listener bound to this.
        switch (type) {
            case 3:
                secondary = new Object();
                return;
            case 4:
                {
                    Executor executor = zzb.zzb;
                    secondary = executor;
                    executor.execute(new c71(this, 6, context));
                    return;
                }
            default:
                {
                    secondary = new HashSet<>();
                    ContextFactory factory = new ContextFactory(context, 9);
                    MemoizedSupplier supplier = new MemoizedSupplier(factory);
                    ConnectivityListener listener = new ConnectivityListener(this);
                    primary = new ConnectivityState(supplier, listener);
                    return;
                }
        }
    }

    public NetworkMonitor(SplitStrategy strategy, boolean flag, Matcher trimmer) {
        type = 12;
        secondary = strategy;
        this.flag = flag;
        primary = trimmer;
    }
}
