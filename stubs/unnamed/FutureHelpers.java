// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

public final class FutureHelpers {
    public static void logOnFailure(PendingTask task, String name, Object executor) {
    }
}
