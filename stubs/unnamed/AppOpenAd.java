// Stand-in for the ads library's app-open ad: loading answers with an ad, showing reports it dismissed.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppOpenAd {
    /**
     * Fetches nothing; the callback hears of a new ad on the main thread.
     */
    public static void load(Context context, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    /**
     * Shows nothing; the ad reports it was dismissed on the main thread.
     */
    public void show(Activity activity, Runnable dismissCallback) {
        new Handler(Looper.getMainLooper()).post(dismissCallback);
    }
}
