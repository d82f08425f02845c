/*
 * Runnable that is posted after an activity pause; when it runs, it wraps itself in a new p0_2(23)
 * object and hands that to the owning host's WorkerScheduler.
 */
package app.market.ui;

import androidx.appcompat.app.p0_2;

import com.google.android.gms.internal.measurement.g4_2;

public final class DelayedTask
        implements Runnable {
    public final g4_2 owner;
    public final long startTime;
    public final long delay;

    public DelayedTask(g4_2 activityCallbacks, long j, long j2) {
        this.owner = activityCallbacks;
        // LifecycleTask passes the clock time at posting as startTime and the pause timestamp as
        // delay.
        this.startTime = j;
        this.delay = j2;
    }

    @Override
    public final void run() {
        g4_2 activityCallbacks = this.owner;
        ActivityHost service = (ActivityHost) activityCallbacks.c;
        WorkerScheduler scheduler = service.getScheduler();
        p0_2 task = new p0_2(23);
        task.b = this;
        scheduler.schedule(task);
    }
}
