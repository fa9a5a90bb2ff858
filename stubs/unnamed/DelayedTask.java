// Stand-in for the bundled library's delayed task: a runnable ordered by the time it is due.
package unnamed;

public final class DelayedTask implements Comparable<DelayedTask> {
    public final Runnable runnable;
    public final long dueTime;

    public DelayedTask(Runnable runnable, long dueTime) {
        this.runnable = runnable;
        this.dueTime = dueTime;
    }

    @Override
    public int compareTo(DelayedTask other) {
        return Long.compare(dueTime, other.dueTime);
    }
}
