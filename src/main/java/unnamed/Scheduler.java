package unnamed;

/**
 * Runs tasks after a delay; runDueTasks hands on the tasks that are due.
 */
public interface Scheduler {
    void postDelayed(Runnable task, long delay);

    void runDueTasks();
}
