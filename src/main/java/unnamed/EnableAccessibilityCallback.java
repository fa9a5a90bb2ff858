package unnamed;

import com.google.android.gms.ads.MobileAds;

import nl.quarovia.screenoff.EnableAccessibilityActivity;

/**
 * The activity-result callback and the consent callback of EnableAccessibilityActivity.
 */
public final class EnableAccessibilityCallback implements DownloadCallback {
    public final EnableAccessibilityActivity activity;

    public EnableAccessibilityCallback(EnableAccessibilityActivity activity) {
        this.activity = activity;
    }

    public final void onActivityResult(ActivityResult result) {
        activity.onConsentResult(result);
    }

    /**
     * Starts the ads SDK once when consent allows ads, and loads the banner if the first layout
     * pass is done; then refreshes the menu so the privacy entry follows the new status.
     */
    @Override
    public final void onComplete(Exception error) {
        if (((ConsentInfo) activity.consentManager.payload).canRequestAds()
                && !activity.adsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity, null);
            // Here consentChecked means the first layout pass has run. If it has not,
            // GlobalLayoutListener loads the banner when it does.
            if (activity.consentChecked.get()) {
                activity.loadBannerAd();
            }
        }
        // Runs even when ads stay off, because any status change can change the menu.
        activity.invalidateOptionsMenu();
    }
}
