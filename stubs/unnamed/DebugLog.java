// Stand-in for the ads library's debug log: only the members the app's code uses.
package unnamed;

import android.util.Log;

public final class DebugLog {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
