package helpers;

import android.app.Activity;
import android.app.Application;

import unnamed.AppOpenAd;
import unnamed.ConsentInfo;
import unnamed.TaggedDelegate;

/**
 * Keeps one app-open ad loaded and shows it when the app comes back to the foreground.
 */
public class ForegroundHelper {
    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean inProgress;

    public ForegroundHelper(final Application application) {
        this.application = application;
    }

    /**
     * Loads an ad unless one is loaded or loading; nothing is loaded until consent allows ads.
     */
    public final void loadAd() {
        // Only one ad is kept at a time. A second load while one is loading or already loaded
        // would be wasted.
        if (isLoading || appOpenAd != null) {
            return;
        }
        final TaggedDelegate consentManager = TaggedDelegate.instance;
        // A missing consent manager counts the same as consent that does not allow ads.
        if (consentManager == null || !((ConsentInfo) consentManager.payload).canRequestAds()) {
            return;
        }
        // Set before the load starts, so a call that arrives before the callback cannot start a
        // second load.
        isLoading = true;
        AppOpenAd.load(application, ad -> {
            appOpenAd = ad;
            isLoading = false;
        });
    }

    /**
     * Shows the loaded ad over the activity and calls the callback once it is dismissed; without
     * an ad (or an activity) the callback runs at once. Does nothing while an ad is on screen.
     */
    public final void start(final Activity activity, final HelperCallback callback) {
        if (inProgress) {
            return;
        }
        if (appOpenAd == null || activity == null) {
            callback.onDone();
            loadAd();
            return;
        }
        final AppOpenAd ad = appOpenAd;
        // The ad is taken out before it is shown so it shows only once. The dismiss callback then
        // loads the next one.
        appOpenAd = null;
        inProgress = true;
        ad.show(activity, () -> {
            inProgress = false;
            callback.onDone();
            loadAd();
        });
    }
}
