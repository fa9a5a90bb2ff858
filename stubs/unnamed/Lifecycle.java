// Stand-in for the androidx lifecycle registry of an activity: its state and the observers told of each move.
package unnamed;

import java.util.ArrayList;

public final class Lifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleObserverEntry> observers = new ArrayList<>();

    public void addObserver(LifecycleObserverEntry observer) {
        observers.add(observer);
    }

    /**
     * Moves one state at a time to target (down from CREATED goes to DESTROYED) and tells every
     * observer of each step.
     */
    public void moveTo(LifecycleState target) {
        final LifecycleState[] states = LifecycleState.values();
        while (state != target) {
            state = state.compareTo(target) < 0 ? states[state.ordinal() + 1]
                    : state == LifecycleState.CREATED ? LifecycleState.DESTROYED : states[state.ordinal() - 1];
            for (LifecycleObserverEntry observer : new ArrayList<>(observers)) {
                observer.onStateChanged(state);
            }
        }
    }
}
