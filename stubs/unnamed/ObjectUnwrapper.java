// Stand-in for part of the play services client code the app bundles: only the member the app's code uses.
package unnamed;

public final class ObjectUnwrapper {
    /**
     * Always null here. Play services returns the wrapped object.
     */
    public static Object unwrap(WrappedObject wrapped) {
        return null;
    }
}
