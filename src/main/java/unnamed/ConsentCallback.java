package unnamed;

import nl.quarovia.screenoff.SplashActivity;

/**
 * Marks consent gathered, starts the ads when they are allowed, and lets the splash move on once
 * its countdown is over too.
 */
public final class ConsentCallback implements DownloadCallback {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Exception error) {
        // The error is ignored, so a failed gathering still counts as checked and lets the splash
        // move on.
        activity.consentChecked.set(true);
        if (((ConsentInfo) activity.consentManager.payload).canRequestAds()) {
            activity.initializeAds();
        }
        // Null before the countdown exists. In that case the countdown's own finish checks again.
        if (activity.loadingTimer != null) {
            activity.loadingTimer.openNextWhenReady();
        }
    }
}
