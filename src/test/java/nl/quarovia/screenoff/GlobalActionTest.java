/*
 * Drives ScreenOffActivity and PowerMenuActivity with the enabled-services setting on and off,
 * runs the service with the exact intent they started, and checks the rule that decides whether
 * the setting counts as on. The helpers are shared with LandingActivityTest.
 */
package nl.quarovia.screenoff;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_POWER_DIALOG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AndroidUtils;

/** Jobs 2 and 3: ScreenOffActivity and PowerMenuActivity reach the service; the setting's rule. */
@RunWith(RobolectricTestRunner.class)
public class GlobalActionTest {
    /**
     * The service's package/class entry as it appears in the enabled-services setting.
     */
    static final String ON = "nl.quarovia.screenoff/" + GlobalAccessibilityService.class.getName();
    /**
     * How a list holding only the lock action prints, to compare with the shadow's performed
     * actions.
     */
    static final String LOCK = "[" + GLOBAL_ACTION_LOCK_SCREEN + "]";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        unnamed.TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
    }

    /** Starts the service as Android would with the intent; returns the actions performed. */
    static String perform(final Intent intent) {
        // Creating the service with the intent and calling startCommand (flags 0, startId 1) feeds
        // the intent to onStartCommand.
        return shadowOf(Robolectric.buildService(GlobalAccessibilityService.class, intent).create().startCommand(0, 1).get())
                .getGlobalActionsPerformed().toString();
    }

    static void setting(final String value) {
        // Writes the secure setting that AndroidUtils.isAccessibilityServiceEnabled reads; tests
        // pass null for the off state.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_accessibility_services", value);
    }

    private void check(final Class<? extends Activity> type, final int action) {
        setting(ON);
        assertTrue(Robolectric.buildActivity(type).setup().get().isFinishing());
        // With the setting on, the activity starts no screen; the service intent it started must
        // perform the given action.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[" + action + "]", perform(shadowOf(app).getNextStartedService()));
        setting(null);
        assertTrue(Robolectric.buildActivity(type).setup().get().isFinishing());
        // With it off, no service starts and SplashActivity opens instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenOffLocksOrOpensSplash() {
        check(ScreenOffActivity.class, GLOBAL_ACTION_LOCK_SCREEN);
    }

    @Test
    public void powerMenuOpensDialogOrSplash() {
        check(PowerMenuActivity.class, GLOBAL_ACTION_POWER_DIALOG);
    }

    @Test
    public void serviceIgnoresOtherIntents() {
        assertEquals("[]", perform(new Intent(app, GlobalAccessibilityService.class).setAction("other")));
        // A null intent performs nothing either.
        assertEquals("[]", perform(null));
    }

    @Test
    public void enabledServicesSetting() {
        setting(null);
        // Missing or empty setting: off.
        assertFalse(AndroidUtils.isAccessibilityServiceEnabled(app));
        setting("");
        assertFalse(AndroidUtils.isAccessibilityServiceEnabled(app));
        // An upper-cased entry among colon-separated others still counts, so matching splits on
        // colons and ignores case.
        setting("a.b/a.b.Other:" + ON.toUpperCase() + ":c.d/c.d.S");
        assertTrue(AndroidUtils.isAccessibilityServiceEnabled(app));
        setting("a.b/a.b.Other:" + ON + "X");
        // An entry that only starts with the service's name doesn't count.
        assertFalse(AndroidUtils.isAccessibilityServiceEnabled(app));
    }
}
