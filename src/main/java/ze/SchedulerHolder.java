/*
 * Static slot for a WorkScheduler; it reads null until assigned.
 */
package ze;

/**
 * Holds the shared scheduler once it has been set; ServiceFactory kind 9 hands it out.
 */
public final class SchedulerHolder {
    public static WorkScheduler scheduler;

    private SchedulerHolder() {
    }
}
