// Stand-in for the activity library's edge-to-edge entry: the implementation chosen once per process.
package unnamed;

public final class EdgeToEdge {
    public static EdgeToEdgeImpl impl;
}
