// Stand-in for part of the androidx core code the app bundles: only the member the app's code uses.
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static WeakHashMap tagMap;
}
