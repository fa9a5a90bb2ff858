// Stand-in for the bundled libraries' precondition checks: each throws when its condition fails.
package unnamed;

public final class Checks {
    public static void checkArgument(boolean condition, String template, long value) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Malformed input: the condition is false.
     */
    public static void checkParse(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
