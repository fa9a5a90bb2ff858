/*
 * Marks the splash's ads as loaded by setting its adsLoaded flag when the ads SDK finishes
 * initializing.
 */
package unnamed;

import nl.quarovia.screenoff.SplashActivity;

/**
 * The ads SDK's init callback.
 */
public final class InitCallback implements Runnable {
    public final SplashActivity activity;

    public InitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adsLoaded = true;
    }
}
