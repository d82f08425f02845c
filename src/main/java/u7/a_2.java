package u7;

import android.os.IBinder;

/**
 * Play services telemetry service proxy (not served): c is the interface descriptor, b the remote
 * binder.
 */
public final class a_2 {
    public final IBinder b;
    public final String c;

    public a_2(IBinder b, String c) {
        this.b = b;
        this.c = c;
    }
}
