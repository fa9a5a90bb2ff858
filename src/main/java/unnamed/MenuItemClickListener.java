/*
 * Handles the EnableAccessibilityActivity popup: its privacy entry opens the consent
 * privacy-options form, whose completion callback refreshes the menu.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import nl.quarovia.screenoff.EnableAccessibilityActivity;
import nl.quarovia.screenoff.R;

/**
 * The popup's privacy entry shows the consent privacy-options form; other items are not handled.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final EnableAccessibilityActivity activity;

    public MenuItemClickListener(EnableAccessibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.popup_privacy_settings) {
            // False leaves the click unconsumed for other handlers.
            return false;
        }
        ((DownloadSession) activity.consentManager.payload).showPrivacyOptionsForm(activity, new EnableAccessibilityCallback(activity));
        // True marks the click as handled.
        return true;
    }
}
