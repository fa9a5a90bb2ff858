/*
 * Checks the splash: its countdown and consent gathering together open
 * EnableAccessibilityActivity, a splash not at its task's root closes without gathering consent,
 * and ads start exactly when the consent status allows them.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ConsentInfo;
import unnamed.DownloadSession;
import unnamed.ServiceComponent;
import unnamed.TaggedDelegate;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void reset() {
        TaggedDelegate.instance = null;
        ServiceComponent.instance = null;
    }

    @Test
    public void countdownAndConsentThenEnableAccessibility() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running posted work gathers consent, starts the ads, and lets the init callback set
        // adsLoaded.
        ShadowLooper.idleMainLooper();
        assertTrue(a.consentChecked.get() && a.adsStarted.get() && a.adsLoaded);
        assertNull("countdown still running", shadowOf(a).getNextStartedActivity());
        // 2100 ms passes the 2000 ms countdown, so onFinish calls openNextWhenReady with consent
        // already in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(EnableAccessibilityActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashNotAtTaskRootFinishesAtOnce() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
        // Set before setup so onCreate already sees it.
        shadowOf(c.get()).setIsTaskRoot(false);
        SplashActivity a = c.setup().get();
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No consent manager was ever created, and nothing opened.
        assertNull(a.consentManager);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Consent status 0 unknown, 1 not required, 2 required, 3 obtained: ads only at 1 and 3. */
    @Test
    public void adsStartOnlyWhenConsentAllowsThem() {
        int[] afterGathering = {3, 1, 3, 3}; // unknown turns out "required"; the form obtains it
        for (int status = 0; status < 4; status++) {
            reset();
            // A consent manager is preset with each status before the activity is created.
            TaggedDelegate.instance = new TaggedDelegate(RuntimeEnvironment.getApplication(), (byte) 3);
            ((DownloadSession) TaggedDelegate.instance.payload).status = status;
            SplashActivity a = Robolectric.buildActivity(SplashActivity.class).create().get();
            // Right after create, ads have started only at statuses 1 and 3, the odd ones.
            assertEquals("status " + status, status % 2 == 1, a.adsStarted.get());
            ShadowLooper.idleMainLooper();
            // Gathering moves each status to the table's value.
            assertEquals(afterGathering[status], ((ConsentInfo) a.consentManager.payload).getConsentStatus());
            // Every gathered status is 1 or 3, so ads have started in every case.
            assertTrue(a.adsStarted.get());
        }
    }
}
