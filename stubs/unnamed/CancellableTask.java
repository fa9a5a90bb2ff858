// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

public class CancellableTask {
    public static long STATE_OFFSET;
    public static long DECISION_OFFSET;

    public CancellableTask(int mode, Resumable delegate) {
    }

    public void detachFromParent() {
    }
}
