/*
 * Pairs a reentrant lock with a count of the threads interested in it.
 */
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for Glide's package-private DiskCacheWriteLocker.WriteLock: a lock and the number of
 * threads interested in it.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    /**
     * The counter is kept by callers; this class never changes it.
     */
    public int interestedThreads;
}
