/*
 * Runs tasks on a wrapped Executor. Tasks without a positive delay go straight to it, while
 * delayed tasks wait in a locked priority queue until runDueTasks finds them due on the
 * elapsedRealtime clock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.PriorityQueue;
import java.util.concurrent.Executor;

public final class DelayedTaskExecutor implements Scheduler {
    public final Executor executor;
    public final PriorityQueue delayedTasks = new PriorityQueue<>();

    public DelayedTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void postDelayed(Runnable runnable, long delay) {
        // A zero or negative delay skips the queue, so such tasks never wait for runDueTasks.
        if (delay <= 0L) {
            executor.execute(runnable);
            return;
        }
        long targetTimeMs = SystemClock.elapsedRealtime() + delay;
        DelayedTask task = new DelayedTask(runnable, targetTimeMs);
        synchronized (delayedTasks) {
            delayedTasks.add(task);
        }
    }

    @Override
    public final void runDueTasks() {
        PriorityQueue ready;
        // Collect the tasks that are due, then run them outside the lock.
        synchronized (delayedTasks) {
            if (delayedTasks.isEmpty()) {
                return;
            }
            ready = new PriorityQueue<>();
            long now = SystemClock.elapsedRealtime();
            // The loop stops at the first head task that is not yet due; for example, at now=1000
            // with heads due at 900, 950 and 1200, two tasks move out and 1200 stays.
            for (DelayedTask task = (DelayedTask) delayedTasks.peek(); task != null && task.dueTime <= now; task = (DelayedTask) delayedTasks.peek()) {
                ready.add(task);
                delayedTasks.poll();
            }
        }
        for (DelayedTask task : (PriorityQueue<DelayedTask>) ready) {
            try {
                // A RuntimeException from execute is dropped, so the remaining ready tasks are
                // still submitted.
                executor.execute(task.runnable);
            } catch (RuntimeException ignored) {}
        }
    }
}
