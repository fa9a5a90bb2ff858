// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.Map;

public final class AdServices {
    public static AdServices instance;
    public Map flags;
}
