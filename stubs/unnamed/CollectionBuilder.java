// Stand-in for the bundled collections library's builder sizing: only the member the app's code uses.
package unnamed;

public final class CollectionBuilder {
    /**
     * The old capacity when minCapacity fits in it; otherwise about half as much again, at least
     * minCapacity, and Integer.MAX_VALUE when that overflows.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return Math.max(newCapacity, minCapacity);
    }
}
