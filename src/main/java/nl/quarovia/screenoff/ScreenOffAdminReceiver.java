package nl.quarovia.screenoff;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that locks the screen where the accessibility service can't.
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {
}
