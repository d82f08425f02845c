package ze;

/**
 * Schedules background work.
 */
public interface WorkScheduler {
}
