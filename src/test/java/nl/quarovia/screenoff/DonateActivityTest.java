/*
 * Checks DonateActivity's two buttons: one starts BillingActivity and keeps the screen, the other
 * finishes it without starting anything.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {
    @Before
    public void setUp() {
        // Cleared so no singleton from an earlier test carries over.
        unnamed.TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
    }

    @Test
    public void donateOpensBillingAndOtherCloses() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.buttonOther).performClick();
        assertTrue(activity.isFinishing());
        // The earlier started activity was already taken from the queue, so null here means the
        // second click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
