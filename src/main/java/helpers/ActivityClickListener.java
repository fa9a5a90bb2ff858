/*
 * A click handler bound to one activity: its code, fixed at construction, picks between starting
 * BillingActivity from that activity and finishing it.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import nl.quarovia.screenoff.BillingActivity;

/**
 * Code 1 opens BillingActivity, the app's one payment screen; code 0 closes the activity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int code;

    public ActivityClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 1) {
            activity.startActivity(new Intent(activity, BillingActivity.class));
        } else {
            // Every code other than 1 lands here, not only 0.
            activity.finish();
        }
    }
}
