// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AggregateStateFields {
    public static AtomicReferenceFieldUpdater<AggregateState, Set> SEEN_EXCEPTIONS;
    public static AtomicIntegerFieldUpdater<AggregateState> REMAINING;
}
