package unnamed;

import android.view.ViewTreeObserver;

import nl.quarovia.screenoff.EnableAccessibilityActivity;

/**
 * The banner's size needs the laid-out container, so the first layout pass loads it, once, when
 * consent allows ads; consentChecked records that this pass has happened.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EnableAccessibilityActivity activity;

    public GlobalLayoutListener(EnableAccessibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // getAndSet runs first, so the flag is set on the first pass even when ads aren't allowed.
        // EnableAccessibilityCallback then loads the banner later.
        if (!activity.consentChecked.getAndSet(true)
                && ((ConsentInfo) activity.consentManager.payload).canRequestAds()) {
            activity.loadBannerAd();
        }
    }
}
