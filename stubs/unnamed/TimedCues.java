// Stand-in for part of the media library the app bundles: only the member the app's code uses.
package unnamed;

import java.util.List;

public final class TimedCues {
    public TimedCues(List cues, long startTimeUs, long durationUs) {
    }
}
