/*
 * Acts as a screen with no UI: it checks whether the app's accessibility service is enabled and,
 * if so, starts that service with the power-dialog action. Otherwise it opens SplashActivity in a
 * new task. It finishes itself in both cases.
 */
package nl.quarovia.screenoff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AndroidUtils;

public class PowerMenuActivity extends Activity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AndroidUtils.isAccessibilityServiceEnabled(this)) {
            try {
                startService(new Intent(this, GlobalAccessibilityService.class)
                        .setAction("nl.quarovia.screenoff.accessibility_service_perform_global_action_power_dialog"));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}
