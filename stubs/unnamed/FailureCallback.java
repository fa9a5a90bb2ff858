// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public interface FailureCallback {
    void onError(Throwable error);
}
