package nl.quarovia.screenoff;

import helpers.ActivityClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Screen with two buttons that each open an ActivityClickListener bound to this activity, one with
 * code 1 and one with ZERO.
 */
public class DonateActivity extends Activity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final int i = 1;
        setContentView(R.layout.donate);

        final Button button = (Button) this.findViewById(R.id.button);
        button.setEnabled(true);
        // The integer passed with the listener is the only difference between the two buttons.
        button.setOnClickListener(new ActivityClickListener(this, i));

        final Button button2 = (Button) this.findViewById(R.id.buttonOther);
        button2.setEnabled(true);
        button2.setOnClickListener(new ActivityClickListener(this, ZERO));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
