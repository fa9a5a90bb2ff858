// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

import java.util.function.Supplier;

public final class AdFlags {
    public static Supplier DEBUG_LOGGING;
    public static Object imageInfoFlag;
    public static Object backgroundLoadFlag;

    public static void initialize(Context context) {
    }
}
