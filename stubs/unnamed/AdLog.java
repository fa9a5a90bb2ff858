// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class AdLog {
    public static int logLevel;

    public static void error(String message, Throwable error) {
    }

    public static void info(String message) {
    }

    public static void debug(String message) {
    }
}
