package unnamed;

/**
 * Runs tasks after a delay and can be stopped.
 */
public interface Scheduler {
    void postDelayed(Runnable task, long delay);

    void shutdown();
}
