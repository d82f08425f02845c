/*
 * Holds a timer, a callback object and an adapter, each given a reference back to this controller
 * when it is built, plus a main-looper handler that ensureHandler creates on first use. The timer
 * gets a DelayedRunnable bound to the host, and both of its timestamps are set from
 * SystemClock.elapsedRealtime.
 */
package app.market.ui;

import android.os.Looper;
import android.os.SystemClock;

import app.dispatch.DelegatingAdapter;

import com.google.android.gms.internal.ads.w4;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.q0_2;

public final class DelayedTaskController extends BaseComponent {
    public q0_2 handler;
    public boolean enabled;
    public final DelegatingAdapter adapter;
    public final w4 timer;
    public final g4_2 callbacks;

    public DelayedTaskController(AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost);
        this.enabled = true;
        this.adapter = new DelegatingAdapter(this, 27);
        w4 timer = new w4();
        timer.d = this;
        timer.c = new DelayedRunnable(timer, (AppMeasurementHost) this.host, 0);
        // Fails fast if the host has no clock.
        ((AppMeasurementHost) this.host).clock.getClass();
        timer.b = timer.a = SystemClock.elapsedRealtime();
        this.timer = timer;
        this.callbacks = new g4_2(this, 17);
    }

    /**
     * checkInitialized runs on every call and before the null test, not only on the call that
     * first creates the handler.
     */
    public final void ensureHandler() {
        checkInitialized();
        if (this.handler == null) {
            this.handler = new q0_2(Looper.getMainLooper(), 0);
        }
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}
