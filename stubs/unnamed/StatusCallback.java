// Stand-in for the permission request's status callback passed across the binder: only the type the app's code uses.
package unnamed;

public interface StatusCallback {
}
