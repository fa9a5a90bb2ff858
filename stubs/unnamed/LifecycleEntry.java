// Stand-in for the activity-result registry's per-key container: the lifecycle and the observers added to it.
package unnamed;

import java.util.ArrayList;

public final class LifecycleEntry {
    public final Lifecycle lifecycle;
    public final ArrayList<LifecycleObserverEntry> observers = new ArrayList<>();

    public LifecycleEntry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
