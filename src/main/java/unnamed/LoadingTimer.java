package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;

import nl.quarovia.screenoff.EnableAccessibilityActivity;
import nl.quarovia.screenoff.SplashActivity;

/**
 * The splash's countdown: once it has ended and consent was gathered, whichever comes last, the
 * splash opens EnableAccessibilityActivity and finishes.
 */
public abstract class LoadingTimer extends CountDownTimer {
    public final SplashActivity activity;
    public boolean finished;

    public LoadingTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        // Registers itself so ConsentCallback can reach the countdown when consent arrives after
        // it.
        activity.loadingTimer = this;
    }

    public final void openNextWhenReady() {
        // Both the countdown's finish and the consent callback call this. isFinishing keeps a
        // second call from opening the screen twice.
        if (finished && activity.consentChecked.get() && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, EnableAccessibilityActivity.class));
            activity.finish();
        }
    }
}
