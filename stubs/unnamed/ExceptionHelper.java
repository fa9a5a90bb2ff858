// Stand-in for the library helper that throws on a broken state: only the members the app's code uses.
package unnamed;

public final class ExceptionHelper {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
