/*
 * Routes each launch with two checks from ScreenOffActivity. With the accessibility service on and
 * the purchase recorded, it turns the screen off directly. Otherwise it opens BillingActivity, or
 * EnableAccessibilityActivity when the service is off.
 */
package nl.quarovia.screenoff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LandingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Intent intent;
        ScreenOffActivity screenOffHelper = new ScreenOffActivity();

        boolean isServiceEnabled = screenOffHelper.isAccessibilityServiceEnabled(getApplicationContext(), GlobalAccessibilityService.class);
        boolean isPurchased = screenOffHelper.isPurchased(getApplicationContext());
        if (isServiceEnabled) {
            if (isPurchased) {
                screenOffHelper.turnScreenOff(getApplicationContext());
                // The return is required because intent is only assigned on the other two paths
                // before it is used below.
                return;
            } else {
                intent = new Intent(this, BillingActivity.class);
            }
        } else {
            intent = new Intent(this, EnableAccessibilityActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause drops this routing screen once another activity covers it, so going
        // back does not land here.
        finish();
    }
}
