/*
 * Keeps session fields in atomics so that several threads can read and update them without locks.
 * isSessionExpired subtracts the last activity time from a timestamp and checks the gap against
 * the timeout. With the default 1800000 ms, a gap of exactly 1800000 ms is not expired, but
 * 1800001 ms is.
 */
package app.market.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** Measurement SDK session state (not served), as DelegatingAdapter's session methods use it. */
public final class SessionState {
    /** A session ends after 30 minutes without activity. */
    public long sessionTimeoutMillis = 1800000L;
    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicLong lastActivityTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> featureRollouts = new AtomicReference<>();

    public boolean isSessionExpired(long timestamp) {
        return timestamp - lastActivityTime.get() > sessionTimeoutMillis;
    }
}
