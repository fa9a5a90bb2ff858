// Stand-in for the androidx lifecycle registry of an activity or of the process: its state and the observers told of each move.
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class Lifecycle {
    public final LifecycleOwner owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleObserverEntry observer) {
        observers.add(observer);
    }

    /**
     * addObserver for process observers. A late observer
     * hears onCreate at once and later moves as they happen, and no more: the process state
     * can be left over from an earlier Application in the same JVM (Robolectric keeps statics
     * between tests), and MyApplication adds itself before its helper exists.
     */
    public void addObserver(DefaultLifecycleObserver observer) {
        observers.add(observer);
        if (state.compareTo(LifecycleState.CREATED) >= 0) {
            observer.onCreate(owner);
        }
    }

    /**
     * Moves one state at a time to target (down from CREATED goes to DESTROYED) and tells every
     * observer of each step.
     */
    public void moveTo(LifecycleState target) {
        final LifecycleState[] states = LifecycleState.values();
        while (state != target) {
            final boolean up = state.compareTo(target) < 0;
            state = up ? states[state.ordinal() + 1]
                    : state == LifecycleState.CREATED ? LifecycleState.DESTROYED : states[state.ordinal() - 1];
            for (Object observer : new ArrayList<>(observers)) {
                if (observer instanceof LifecycleObserverEntry) {
                    ((LifecycleObserverEntry) observer).onStateChanged(state);
                } else {
                    dispatch((DefaultLifecycleObserver) observer, up);
                }
            }
        }
    }

    private void dispatch(DefaultLifecycleObserver observer, boolean up) {
        switch (state) {
            case CREATED:
                if (up) {
                    observer.onCreate(owner);
                } else {
                    observer.onStop(owner);
                }
                return;
            case STARTED:
                if (up) {
                    observer.onStart(owner);
                } else {
                    observer.onPause(owner);
                }
                return;
            case RESUMED:
                observer.onResume(owner);
                return;
            case DESTROYED:
                observer.onDestroy(owner);
                return;
            default:
        }
    }
}
