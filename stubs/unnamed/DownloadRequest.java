// Stand-in for the consent library's request parameters: the activity that asks.
package unnamed;

import android.app.Activity;

public final class DownloadRequest {
    public final Activity activity;

    public DownloadRequest(Activity activity) {
        this.activity = activity;
    }
}
