// Stand-in for the permission request's options passed across the binder: only the type the app's code uses.
package unnamed;

public final class RequestOptions {
}
