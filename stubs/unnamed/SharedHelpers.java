// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class SharedHelpers {
    public static Marker REUSABLE_CLAIMED;

    public static TypedValue resolveAttribute(Resources.Theme theme, int attr) {
        return null;
    }
}
