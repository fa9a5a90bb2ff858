// Stand-in for the bundled libraries' precondition failures: each throws the exception its name says.
package unnamed;

public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgumentWithCause(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    public static void illegalState(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
