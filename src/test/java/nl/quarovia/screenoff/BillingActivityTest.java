/*
 * Robolectric tests of BillingActivity's purchase button: each run primes the fake billing flow's
 * next response and checks whether the purchase flag lands in default preferences and which status
 * text shows.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.billingclient.api.J;
import com.android.billingclient.api.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    private BillingActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clears both shared singletons so each test starts with no carried-over state.
        unnamed.TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
        // Primes the next purchase flow to answer 1 with no purchase.
        j.answerNextFlow(1, null);
        activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void connectsThenUnpaidStoresNothingAndPurchaseStoresFlag() {
        // The product was already fetched during setup, so the button has something to buy.
        assertNotNull(activity.product);
        activity.findViewById(R.id.iap).performClick();
        assertFalse(prefs.contains("ioj98HA7saH"));

        // Response 0 with a purchase stores the flag and shows the success text.
        j.answerNextFlow(0, new J("token", false));
        activity.findViewById(R.id.iap).performClick();
        assertTrue(prefs.getBoolean("ioj98HA7saH", false));
        assertEquals(activity.getString(R.string.purchase_succes), status());
    }

    @Test
    public void alreadyOwnedStoresFlag() {
        // Response 7 also stores the flag, with the already-purchased text.
        j.answerNextFlow(7, null);
        activity.findViewById(R.id.iap).performClick();
        assertTrue(prefs.getBoolean("ioj98HA7saH", false));
        assertEquals(activity.getString(R.string.already_purchased), status());
    }
}
