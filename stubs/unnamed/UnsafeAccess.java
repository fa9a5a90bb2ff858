// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    public static Unsafe UNSAFE;
}
