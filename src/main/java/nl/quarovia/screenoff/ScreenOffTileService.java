/*
 * Provides a Quick Settings tile that locks the screen through AndroidUtils.lockScreen. Locking is
 * allowed when the accessibility service is enabled or when ScreenOffAdminReceiver is an active
 * device admin. onStartListening applies the same two checks to show the tile as active or
 * inactive.
 */
package nl.quarovia.screenoff;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import unnamed.AndroidUtils;

public class ScreenOffTileService extends TileService {

    @Override
    public final void onClick() {
        super.onClick();

        // The accessibility service alone is enough. Without it, a missing DevicePolicyManager or
        // an inactive admin makes the tap do nothing.
        if (!AndroidUtils.isAccessibilityServiceEnabled(this)) {
            // Without the accessibility service, locking needs an active device admin
            final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            final ComponentName adminComponent = new ComponentName(this, ScreenOffAdminReceiver.class);
            if (devicePolicyManager == null || !devicePolicyManager.isAdminActive(adminComponent)) {
                return;
            }
        }
        AndroidUtils.lockScreen(this);
    }

    @Override
    public final void onStartListening() {
        // getQsTile can return null, in which case the tile state is left untouched.
        final Tile tile = getQsTile();
        if (tile != null) {
            if (AndroidUtils.isAccessibilityServiceEnabled(this)) {
                tile.setState(Tile.STATE_ACTIVE);
            } else {
                final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                final ComponentName adminComponent = new ComponentName(this, ScreenOffAdminReceiver.class);
                if (devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent)) {
                    tile.setState(Tile.STATE_ACTIVE);
                } else {
                    tile.setState(Tile.STATE_INACTIVE);
                }
            }
            // State changes only reach the system UI after updateTile.
            tile.updateTile();
        }
        super.onStartListening();
    }
}
