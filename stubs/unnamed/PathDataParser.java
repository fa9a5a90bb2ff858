// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

import android.graphics.Path;

public final class PathDataParser {
    public static PathNode[] parse(String pathData) {
        return null;
    }

    public static void toPath(PathNode[] nodes, Path path) {
    }
}
