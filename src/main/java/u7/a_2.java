/*
 * Immutable pair of a remote IBinder and the descriptor string for its interface, both set once in
 * the constructor.
 */
package u7;

import android.os.IBinder;

/**
 * Play services telemetry service proxy (not served): the remote binder and its interface
 * descriptor.
 */
public final class a_2 {
    public final IBinder remote;
    public final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
