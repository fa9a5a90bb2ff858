// Stand-in for androidx's lifecycle owner: what the lifecycle observers' callbacks are given.
package androidx.lifecycle;

public interface LifecycleOwner {
}
