/*
 * Builds one HeartbeatStorage for a fixed context and key on the first get, then returns that same
 * object on every later call.
 */
package ia;

import android.content.Context;

import app.heartbeat.HeartbeatStorage;

/**
 * Stand-in for firebase-common's private lazy provider of HeartBeatInfoStorage: builds the storage
 * for the given key on the first get() and returns the same one after.
 */
public final class StorageProvider implements com.google.firebase.inject.Provider {
    private final Context context;
    private final String key;
    private HeartbeatStorage storage;

    public StorageProvider(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public synchronized Object get() {
        // Because get is synchronized, the null check and the creation happen as one step. Two
        // threads calling get at once still end up sharing a single storage.
        if (storage == null) {
            storage = new HeartbeatStorage(context, key);
        }
        return storage;
    }
}
