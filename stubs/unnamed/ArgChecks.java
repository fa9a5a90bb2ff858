// Stand-in for the bundled collections library's argument checks: only the member the app's code uses.
package unnamed;

public final class ArgChecks {
    public static void checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
