package unnamed;

import android.os.Build;

public abstract class ApiLevelFlags {
    /**
     * Computed once when the class loads, from build fields that do not change at runtime.
     */
    public static final int FLAGS;

    // Non-zero on API 31 and later, and on API 30 preview builds whose codename is a letter from S to Z.
    static {
        FLAGS = Build.VERSION.SDK_INT >= 31 ? 33554432 : Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z' ? 33554432 : 0;
    }
}
