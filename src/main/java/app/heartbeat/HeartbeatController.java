package app.heartbeat;

import android.content.Context;

import ia.StorageProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import app.util3.AppUtils;

import app.download3.DownloadsFragment;

import sa.InstanceProvider;

public final class HeartbeatController implements TabPager, HeartbeatSource {
    public final Context context;
    public final Set components;
    public final Executor executor;
    public final StorageProvider storage;
    public final InstanceProvider publisher;

    /**
     * Storage is keyed by appIdentifier.
     */
    public HeartbeatController(Context ctx, String appIdentifier, Set componentSet, InstanceProvider publisherSupplier, Executor callExecutor) {
        this.storage = new StorageProvider(ctx, appIdentifier);
        this.components = componentSet;
        this.executor = callExecutor;
        this.publisher = publisherSupplier;
        this.context = ctx;
    }

    public final DownloadsFragment getHeartbeatsTask() {
        // When c_2.m(context) is false, an already completed task with an empty string is
        // returned, and storage is neither read nor cleared.
        if (!com.bumptech.glide.c_2.m(this.context)) {
            DownloadsFragment task = new DownloadsFragment();
            task.setResult("");
            return task;
        }
        return AppUtils.submitCallable(new HeartbeatTask(this, 0), this.executor);
    }

    public final void flush() {
        // With no components, or when the same check fails, nothing is recorded. The completed
        // tasks built there go to no caller.
        if (this.components.size() <= 0) {
            new DownloadsFragment().setResult(null);
        } else if (!com.bumptech.glide.c_2.m(this.context)) {
            new DownloadsFragment().setResult(null);
        } else {
            AppUtils.submitCallable(new HeartbeatTask(this, 1), this.executor);
        }
    }
}
