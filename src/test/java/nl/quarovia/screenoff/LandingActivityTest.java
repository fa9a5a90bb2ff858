/*
 * Sets the enabled-services setting and the purchase flag, launches LandingActivity, and checks
 * where it goes: enable screen, billing, a lock through the service, or the device-admin request
 * on older Android.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: the launcher screen routes by service state and purchase. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        unnamed.TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
    }

    /**
     * Builds the landing screen with the service on or off and returns the activity it started, or
     * null.
     */
    private Intent land(final boolean service) {
        GlobalActionTest.setting(service ? GlobalActionTest.ON : null);
        Robolectric.buildActivity(LandingActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void serviceOffOpensEnableAccessibility() {
        assertEquals(EnableAccessibilityActivity.class.getName(), land(false).getComponent().getClassName());
    }

    @Test
    public void serviceOnUnpaidOpensBilling() {
        assertEquals(BillingActivity.class.getName(), land(true).getComponent().getClassName());
    }

    @Test
    public void serviceOnPaidLocks() {
        // commit() writes synchronously, so the flag is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ioj98HA7saH", true).commit();
        // Paid with the service on: no screen opens; the started service intent must lock.
        assertNull(land(true));
        assertEquals(GlobalActionTest.LOCK, GlobalActionTest.perform(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void serviceOnPaidBefore28AsksForAdmin() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ioj98HA7saH", true).commit();
        // Pretends to run on API 27 so the landing screen takes its older-Android path and asks
        // for device admin.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, land(true).getAction());
        } finally {
            // Restored in finally so a failed assertion can't leave SDK_INT at 27.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
