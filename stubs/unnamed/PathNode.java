// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

public final class PathNode {
}
