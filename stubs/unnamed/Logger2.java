// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class Logger2 {
    public static int level;

    public static void error(String message, Throwable error) {
    }

    public static void debug(String message) {
    }
}
