// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class AdDebugState {
    public static final Object LOCK = new Object();
    public static boolean loggingEnabled;
}
