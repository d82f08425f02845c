/*
 * Keeps released WriteLock objects in a FIFO queue so they can be reused.
 */
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stands in for Glide's package-private DiskCacheWriteLocker.WriteLockPool: released locks kept
 * for reuse. The int argument is the kind of the merged class it came from and is not used.
 */
public final class WriteLockPool {
    /**
     * ArrayDeque is not thread-safe and rejects null elements, so every access needs outside
     * synchronization and non-null locks.
     */
    public final Queue<WriteLock> queue = new ArrayDeque<>();

    public WriteLockPool(int kind) {
    }
}
