// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

public final class AdLoader {
    public AdLoader(Context context, Object requestData, byte type) {
    }

    public void load(LoadCallback callback) {
    }
}
