// Stand-in for the bundled media library's segment index: the sizes, offsets, durations and times of its segments.
package unnamed;

public final class SegmentIndex {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    public SegmentIndex(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
    }
}
