/*
 * Records and reports heartbeats through HeartbeatTask jobs run on the given executor.
 * getHeartbeatsTask reads, clears and encodes what storage holds, and flush stores one new
 * heartbeat. Both check first that the device user is unlocked, and the tasks lock this controller
 * so a read and a write never overlap.
 */
package app.heartbeat;

import android.content.Context;

import ia.StorageProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.Task;

import com.google.firebase.inject.Provider;

public final class HeartbeatController {
    public final Context context;
    public final Set components;
    public final Executor executor;
    public final StorageProvider storage;
    public final Provider publisher;

    public HeartbeatController(Context ctx, String appIdentifier, Set componentSet, Provider publisherSupplier, Executor callExecutor) {
        this.storage = new StorageProvider(ctx, appIdentifier);
        this.components = componentSet;
        this.executor = callExecutor;
        this.publisher = publisherSupplier;
        this.context = ctx;
    }

    public final Task getHeartbeatsTask() {
        // When UserManagerCompat.isUserUnlocked(context) is false, an already completed task with
        // an empty string is returned, and storage is neither read nor cleared.
        if (!androidx.core.os.UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        // HeartbeatTask kind 0 produces the encoded payload string as the task's result.
        return Tasks.call(this.executor, new HeartbeatTask(this, 0));
    }

    public final void flush() {
        // A heartbeat is stored only when at least one component is registered and the user is
        // unlocked; otherwise nothing is written.
        if (this.components.size() <= 0) {
            Tasks.forResult(null);
        } else if (!androidx.core.os.UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
        } else {
            Tasks.call(this.executor, new HeartbeatTask(this, 1));
        }
    }
}
