// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

public final class AdDebugClient {
    public AdDebugClient(Context context) {
    }

    public PendingTask updateEnablement() {
        return null;
    }
}
