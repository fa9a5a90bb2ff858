package nl.quarovia.screenoff;

import helpers.ActivityClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Screen with two buttons that each open an ActivityClickListener bound to this activity, one with
 * code 1 and one with code 0.
 */
public class DonateActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate);

        final Button donateButton = this.findViewById(R.id.button);
        donateButton.setEnabled(true);
        // The integer passed with the listener is the only difference between the two buttons.
        donateButton.setOnClickListener(new ActivityClickListener(this, 1));

        final Button closeButton = this.findViewById(R.id.buttonOther);
        closeButton.setEnabled(true);
        closeButton.setOnClickListener(new ActivityClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
