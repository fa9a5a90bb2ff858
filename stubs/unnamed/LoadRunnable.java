// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import android.content.Context;

public final class LoadRunnable implements Runnable {
    public LoadRunnable(Context context, AdRequest request, LoadCallback callback, byte type) {
    }

    @Override
    public void run() {
    }
}
