package nl.quarovia.screenoff;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.preference.PreferenceManager;

import unnamed.AndroidUtils;

public class ScreenOffActivity extends Activity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen, then finishes immediately so no window stays visible.
        AndroidUtils.lockScreen(this);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * AndroidUtils checks the app's own service, the only one that is asked for.
     */
    public final boolean isAccessibilityServiceEnabled(final Context context, final Class<?> service) {
        return AndroidUtils.isAccessibilityServiceEnabled((ContextWrapper) context);
    }

    /**
     * The flag that BillingActivity stores once the purchase is made.
     */
    public final boolean isPurchased(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ioj98HA7saH", false);
    }

    public final void turnScreenOff(final Context context) {
        AndroidUtils.lockScreen((ContextWrapper) context);
    }

}
