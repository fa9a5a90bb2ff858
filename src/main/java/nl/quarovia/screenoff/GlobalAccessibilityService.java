/*
 * An accessibility service driven by start intents rather than events: two fixed action strings
 * map to the lock-screen and power-dialog global actions.
 */
package nl.quarovia.screenoff;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs the global action that the intent's action names; any other intent does nothing.
 */
public class GlobalAccessibilityService extends AccessibilityService {

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent gives a null action, which equals neither string, so nothing is performed.
        final String action = intent == null ? null : intent.getAction();
        if ("nl.quarovia.screenoff.accessibility_service_perform_global_action_lock_screen".equals(action)) {
            performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
        } else if ("nl.quarovia.screenoff.accessibility_service_perform_global_action_power_dialog".equals(action)) {
            performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
        }
        // Not sticky, so a killed service isn't restarted by the system without a new intent.
        return START_NOT_STICKY;
    }

    @Override
    public final void onAccessibilityEvent(final AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }
}
