/*
 * Thread subclass that adds only the name passed to its constructor.
 */
package c8;

/**
 * The daemon thread that ServiceFactory.scheduleTimeout starts for the timeout queue.
 */
public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }
}
