/*
 * Carries the static lock, condition and idle timeout that every queued timeout shares, and gives
 * each node its own link, deadline and state.
 */
package hj;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import okio.Timeout;

/**
 * A timeout in the queue that ServiceFactory.scheduleTimeout keeps sorted by remaining time; head
 * is the queue's sentinel.
 */
public class TimeoutNode extends Timeout {
    /**
     * Static, so one lock and its condition serve every node in the queue rather than one per
     * node.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /**
     * 60 seconds, which is 60,000 ms or 60,000,000,000 ns in the constant below.
     */
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    public static TimeoutNode head;

    public TimeoutNode next;
    public long timeoutAt;
    public int state;
}
