// Stand-in for part of the play services client code the app bundles: only the type the app's code uses.
package unnamed;

public interface WrappedObject {
}
