// Stand-in for the activity-result registry's lifecycle observer of one key; the callback and contract are unused, since nothing launches a result.
package unnamed;

public final class LifecycleObserverEntry {
    public final ActivityResultRegistry registry;
    public final String key;

    public LifecycleObserverEntry(ActivityResultRegistry registry, String key, Object callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
    }

    /**
     * The registry forgets the key once the lifecycle is destroyed.
     */
    public void onStateChanged(LifecycleState state) {
        if (state == LifecycleState.DESTROYED) {
            registry.unregister(key);
        }
    }
}
