/*
 * Runs the in-app purchase screen. onCreate builds a client from the billing library, registers
 * this activity as its listener, starts a connection, and wires the button to launch a flow for
 * the product field. Results come back through a(). Status 0 or 7 writes true under the preference
 * key and turns the button into an exit control. Any other status is only logged.
 */
package nl.quarovia.screenoff;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.D;
import com.android.billingclient.api.E;
import com.android.billingclient.api.H;
import com.android.billingclient.api.J;
import com.android.billingclient.api.K;
import com.android.billingclient.api.M;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;

import java.util.List;

public class BillingActivity extends Activity implements K {

	j billingClient;
	M product;

	SharedPreferences preferences;
	final ScreenOffActivity screenOffHelper = new ScreenOffActivity();
	TextView statusText;
	Button iapButton ;
	String purchaseLabel;

	@Override
	public void a(H billingResult, List purchases) {
		// Only status 0 with a non-null list counts as success. Every item repeats the same flag
		// write and button change, so several items leave the same end state.
		if (billingResult.a() == 0 && purchases != null) {
			for (J purchase : (List<J>) purchases) {
				preferences.edit().putBoolean("ioj98HA7saH",true).apply();
				statusText.setText(R.string.purchase_succes);
				iapButton.setText("Exit");
				iapButton.setOnClickListener(
						v -> {finish();System.exit(0);}
				);

				// When b() returns false, the item's a() value goes into consumeBuilder and is
				// sent with purchaseListener, whose callback ignores its result.
				if (!purchase.b()) {
				b_2 consumeBuilder = c.c();
				consumeBuilder.a(purchase.a());
				c consumeParams = consumeBuilder.a();
				billingClient.a(consumeParams, purchaseListener);
				}
			}
		} else if (billingResult.a() == 1) {
			Log.d("InAppBilling", "User Canceled" + billingResult.a());
		} else if (billingResult.a() == 7) {
			// The item is already owned.
			preferences.edit().putBoolean("ioj98HA7saH",true).apply();
			statusText.setText(R.string.already_purchased);
			iapButton.setText("Turn screen off");
			iapButton.setOnClickListener(
					v -> {finish();System.exit(0);}
			);
		} else {
			Log.d("InAppBilling", "Other code" + billingResult.a());
		} // Handle any other error codes.
	}

	d purchaseListener = billingResult -> {
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_billing);
		// Checked once here and passed to BillingConnectionListener. A later change to the setting
		// is not seen by that listener.
		boolean isServiceEnabled = screenOffHelper.isAccessibilityServiceEnabled(getApplicationContext(), GlobalAccessibilityService.class);

		statusText = findViewById(R.id.textView);
		iapButton = findViewById(R.id.iap);

		i builder = j.a(this);
		builder.b();
		builder.a(this);
		billingClient = builder.a();
		billingClient.a(new BillingConnectionListener(this,isServiceEnabled));

		// Each tap builds new flow parameters from the product field as it is at tap time, so a
		// value set after onCreate is used.
		iapButton.setOnClickListener((v) -> {
			D paramsBuilder = E.k();
			paramsBuilder.a(product);
			E flowParams = paramsBuilder.a();
			billingClient.a(this, flowParams);
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

}
