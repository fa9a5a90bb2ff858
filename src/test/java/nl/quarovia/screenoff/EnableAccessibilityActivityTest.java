/*
 * Robolectric tests of EnableAccessibilityActivity: up navigation, the accessibility-settings
 * button, when the banner ad gets loaded, the privacy entry in the popup menu, and the
 * edge-to-edge choice. Each test resets the shared singletons first, so consent is gathered afresh
 * for every activity built.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Toolbar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.AdView;
import unnamed.DownloadSession;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi35;
import unnamed.ServiceComponent;
import unnamed.TaggedDelegate;

@RunWith(RobolectricTestRunner.class)
public class EnableAccessibilityActivityTest {
    @Before
    public void reset() {
        TaggedDelegate.instance = null;
        ServiceComponent.instance = null;
        // Cleared as well, so the edge-to-edge test sees the choice being made.
        EdgeToEdge.impl = null;
    }

    private static EnableAccessibilityActivity shown() {
        return Robolectric.buildActivity(EnableAccessibilityActivity.class).setup().get();
    }

    @Test
    public void upFinishes() {
        EnableAccessibilityActivity a = shown();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The navigation (up) button is reached as an ImageButton child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
        EnableAccessibilityActivity b = shown();
        // The home item routed through onOptionsItemSelected must be consumed and finish too.
        assertTrue(b.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(b.isFinishing());
    }

    @Test
    public void openSettingsOpensTheServiceEntryAndFinishes() {
        EnableAccessibilityActivity a = shown();
        a.findViewById(R.id.open_settings_btn).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        // The extra names the service as package/class, the same form the enabled-services setting
        // uses.
        assertEquals("nl.quarovia.screenoff/nl.quarovia.screenoff.GlobalAccessibilityService",
                intent.getStringExtra(":settings:fragment_args_key"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerLoadsOnceLayoutAndConsentAllowingAdsHaveBoth() {
        // layout first: consent is still unknown, so no ad until it is gathered
        ActivityController<EnableAccessibilityActivity> c =
                Robolectric.buildActivity(EnableAccessibilityActivity.class).create().start().resume();
        EnableAccessibilityActivity a = c.get();
        // Created and resumed but never made visible, so this manual dispatch is the first layout
        // pass; consent is still ungathered, so no banner yet.
        a.adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, a.adContainer.getChildCount());
        // Gathering consent completes here; its callback sees the layout pass already recorded and
        // loads the banner.
        ShadowLooper.idleMainLooper();
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        // consent first: the banner waits for the layout pass
        reset();
        c = Robolectric.buildActivity(EnableAccessibilityActivity.class).create().start().resume();
        ShadowLooper.idleMainLooper();
        // Consent allowing ads is in, but without a layout pass the banner waits.
        assertEquals(0, c.get().adContainer.getChildCount());
        // Making the activity visible lays it out, and the layout listener loads the banner
        // exactly once.
        c.visible();
        assertEquals(1, c.get().adContainer.getChildCount());
        assertTrue(c.get().adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void privacyEntryShowsExactlyAtConsentStatus3() {
        EnableAccessibilityActivity a = shown();
        MenuItem more = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.open_settings);
        DownloadSession consent = (DownloadSession) a.consentManager.payload;
        // After setup the gathered status is 3.
        assertEquals(3, consent.getConsentStatus());
        a.onOptionsItemSelected(more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.popup_privacy_settings).isVisible());
        consent.status = 1; // ads allowed, but no consent form to reopen
        a.onOptionsItemSelected(more);
        // Each menu press builds a new popup, so the entry's visibility is computed again.
        assertNotSame(popup, ShadowPopupMenu.getLatestPopupMenu());
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.popup_privacy_settings).isVisible());
    }

    @Test
    public void edgeToEdgeIsChosenOncePerProcess() {
        shown();
        // The first activity picks the API 35 implementation under this run's SDK level.
        Object first = EdgeToEdge.impl;
        assertTrue(first instanceof EdgeToEdgeApi35);
        shown();
        // A second activity reuses that same object rather than choosing again.
        assertSame(first, EdgeToEdge.impl);
    }
}
