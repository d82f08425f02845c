/*
 * Runnable that applies one activity lifecycle event, stamped with its event time, to an
 * ActivityHost: kind 0 handles a pause and any other kind a resume. On pause it logs, posts a
 * DelayedTask two seconds later through the pauseTracker, and cancels the pending timer when
 * timers are enabled. On resume it logs, cancels and resets the activity timer, removes any posted
 * DelayedTask, clears the paused and restart flags, and touches the session when the context is
 * enabled.
 */
package app.market.ui;

import android.text.format.DateUtils;

import com.google.android.gms.internal.ads.w4;
import com.google.android.gms.internal.measurement.g4_2;

import core.ContextHolder;
import app.market.ui.SessionTracker;

public final class LifecycleTask implements Runnable
{
    public final int kind;
    public final long time;
    public final ActivityHost owner;

    public LifecycleTask(ActivityHost activityCallbacks, long j, int kind)
    {
        this.kind = kind;
        this.time = j;
        this.owner = activityCallbacks;
    }

    @Override
    public final void run()
    {
        switch (kind) {
        case 0: {
            ActivityHost service = this.owner;
            // Both host checks run before any host state is read or the handler is used.
            service.checkState();
            service.ensureHandler();
            ComponentLogger logger = service.getLogger();
            long j = this.time;

            Long time = j;
            logger.trace.logValue(time, "Activity paused, time");
            g4_2 cbs = service.pauseTracker;
            ActivityHost cbsComponent = (ActivityHost) cbs.c;
            AppContext appContext = (AppContext) cbsComponent.context;
            appContext.clock.getClass();
            // Despite its name, duration holds the current wall-clock time; it becomes the
            // DelayedTask's startTime, while j, the pause time, becomes its delay field.
            long duration = System.currentTimeMillis();
            // 1000 ms shifted left once gives the 2000 ms post delay.
            long period = DateUtils.SECOND_IN_MILLIS << 1;
            Runnable delayedTask = new DelayedTask(cbs, duration, j);
            // The posted runnable is kept in cbs.b so a later resume can remove it before it
            // fires.
            cbs.b = delayedTask;
            cbsComponent.handler.postDelayed(delayedTask, period);
            AppContext appContext2 = (AppContext) service.context;
            AppSettings appSettings = appContext2.settings;
            if (appSettings.isTimerEnabled()) {
                w4 activityTimer = service.timer;
                PendingTimer pendingTimer = (PendingTimer) activityTimer.c;
                pendingTimer.cancel();
            }

            return;
        }

        default: {
            ActivityHost activityCallbacks = this.owner;
            activityCallbacks.checkState();
            activityCallbacks.ensureHandler();
            ComponentLogger logger = activityCallbacks.getLogger();
            long j = this.time;

            Long time = j;
            logger.trace.logValue(time, "Activity resumed, time");
            AppContext appContext = (AppContext) activityCallbacks.context;

            // Both branches cancel and reset the timer the same way; the RESUME_TIMER flag only
            // chooses whether restartPending or the stored pausedState is the second trigger.
            if (appContext.settings.isFlagEnabled(null, FeatureFlags.RESUME_TIMER)) {
                AppSettings appSettings = appContext.settings;
                if (appSettings.isTimerEnabled() || activityCallbacks.restartPending) {
                    w4 activityTimer = activityCallbacks.timer;
                    ((ActivityHost) activityTimer.d).checkState();
                    ((PendingTimer) activityTimer.c).cancel();
                    // Both timer fields take the resume time j once the pending timer is
                    // cancelled.
                    activityTimer.a = j;
                    activityTimer.b = j;
                }
            } else {
                AppSettings appSettings2 = appContext.settings;
                // pausedState is read here before it is cleared further down, so this test still
                // sees whether the activity was paused.
                if (appSettings2.isTimerEnabled() || activityCallbacks.getStorage().pausedState.get()) {
                    w4 activityTimer2 = activityCallbacks.timer;
                    ((ActivityHost) activityTimer2.d).checkState();
                    ((PendingTimer) activityTimer2.c).cancel();
                    activityTimer2.a = j;
                    activityTimer2.b = j;
                }
            }
            g4_2 activityCallbacks2 = activityCallbacks.pauseTracker;
            ActivityHost service = (ActivityHost) activityCallbacks2.c;
            service.checkState();
            // Null when no pause has posted a DelayedTask yet; otherwise removing it stops the
            // pause follow-up if the resume arrives within two seconds.
            DelayedTask runnable = (DelayedTask) activityCallbacks2.b;
            if (runnable != null) {
                service.handler.removeCallbacks(runnable);
            }
            service.getStorage().pausedState.set(false);
            service.checkState();
            service.restartPending = false;

            SessionTracker sessionTracker = activityCallbacks.sessionTracker;
            ((ActivityHost) sessionTracker.owner).checkState();
            ContextHolder trackerHost = (ActivityHost) sessionTracker.owner;
            if (((AppContext) trackerHost.context).isEnabled()) {
                ((AppContext) trackerHost.context).clock.getClass();
                // The session is touched with wall-clock time, not the event time j.
                long duration = System.currentTimeMillis();
                sessionTracker.touchSession(duration);
            }
        }
        }
    }
}
