/*
 * Sends a click on an EnableAccessibilityActivity view to one of two activity methods, chosen by
 * the byte fixed at construction.
 */
package unnamed;

import android.view.View;

import nl.quarovia.screenoff.EnableAccessibilityActivity;

/**
 * Type 0 is the toolbar's navigation (up), type 1 the open-settings button.
 */
public final class ClickListener implements View.OnClickListener {
    public final EnableAccessibilityActivity activity;
    public final byte type;

    public ClickListener(EnableAccessibilityActivity activity, byte type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.onSupportNavigateUp();
                return;
            // Every type other than 0 opens settings, not only 1.
            default:
                activity.openAccessibilitySettings();
        }
    }
}
