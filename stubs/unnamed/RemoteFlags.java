// Stand-in for part of the ads library the app bundles: only the member the app's code uses.
package unnamed;

import java.util.function.Supplier;

public final class RemoteFlags {
    public static Supplier backgroundLoading;
}
