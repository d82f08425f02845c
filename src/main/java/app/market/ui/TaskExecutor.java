/*
 * Executor that routes each runnable by kind: kind 0 goes to an AppComponent's WorkerScheduler,
 * kind 1 to the Handler inside a HandlerHolder, and kind 2 or any other value to a q0_2 target,
 * which the no-argument constructor builds on the main Looper.
 */
package app.market.ui;

import android.os.Handler;
import android.os.Looper;

import app.common.HandlerHolder;

import com.google.android.gms.internal.measurement.q0_2;

import java.util.concurrent.Executor;

public final class TaskExecutor
        implements Executor {

    public final int kind;
    public final Object target;

    public TaskExecutor() {
        this.kind = 2;
        q0_2 mainHandler = new q0_2(Looper.getMainLooper());
        Looper.getMainLooper();
        target = mainHandler;
    }

    /**
     * target must have the type that execute expects for kind, or execute throws
     * ClassCastException.
     */
    public TaskExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0: {
                ((AppComponent) this.target).getScheduler().schedule(runnable);
                return;
            }
            case 1: {
                HandlerHolder holder = (HandlerHolder) this.target;
                Handler handler = (Handler) holder.handler;
                handler.post(runnable);
                return;
            }
            case 2: {
                q0_2 mainHandler = (q0_2) this.target;
                mainHandler.post(runnable);
                return;
            }
            default: {
                q0_2 mainHandler = (q0_2) this.target;
                mainHandler.post(runnable);
            }
        }
    }
}
