// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

public final class AdIdStore {
    public static AdIdStore instance;

    public AdIdStore(Context context) {
    }

    public void putBoolean(boolean value, String key) {
    }

    public void remove(String key) {
    }
}
