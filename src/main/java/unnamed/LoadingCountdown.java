/*
 * Drives the splash's 2-second progress display and, on finishing, hands over to
 * openNextWhenReady.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import nl.quarovia.screenoff.R;
import nl.quarovia.screenoff.SplashActivity;

/**
 * A short countdown that moves the progress bar and the loading text on each tick.
 */
public final class LoadingCountdown extends LoadingTimer {
    public static final long DURATION = 2000L;

    public final TextView text;
    public final ProgressBar progress;

    public LoadingCountdown(SplashActivity activity, TextView text, ProgressBar progress) {
        // Ticks every 100 ms across the 2000 ms duration.
        super(activity, DURATION, 100L);
        this.text = text;
        this.progress = progress;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Elapsed share in whole percent: with 1500 ms left, (2000 - 1500) * 100 / 2000 = 25.
        final int percent = (int) ((DURATION - millisUntilFinished) * 100 / DURATION);
        progress.setProgress(percent);
        text.setText(activity.getString(R.string.loading_progress, percent));
    }

    @Override
    public final void onFinish() {
        // Ticks can stop short of full, so the end sets 100 explicitly.
        progress.setProgress(100);
        text.setText(activity.getString(R.string.loading_progress, 100));
        // Must be set before openNextWhenReady, which checks it.
        finished = true;
        openNextWhenReady();
    }
}
