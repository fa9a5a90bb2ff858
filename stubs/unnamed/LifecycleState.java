// Stand-in for the androidx lifecycle states, in their order: a state compares greater than the ones before it.
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
