/*
 * Drives both home-screen widget providers and the quick-settings tile under Robolectric, and
 * checks what each one starts. The widget check binds two widget ids, runs the provider's update,
 * clicks each id's view and reads the activity that was started. The tile check sets the service
 * setting and the device-admin state, starts the tile service, listens, clicks, and then reads the
 * tile state and the started intents.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.service.quicksettings.Tile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the widgets' clicks; job 5: the quick-settings tile. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndTileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Both static instances are cleared before each test so that objects from an earlier test
        // don't carry over.
        unnamed.TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
    }

    private void click(final AppWidgetProvider provider, final int viewId, final Class<?> opens) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Two ids check that every bound widget gets its own working click, not only the first
        // one.
        final int[] ids = {1, 2};
        for (int id : ids) {
            shadowOf(manager).bindAppWidgetId(id, new ComponentName(app, provider.getClass()));
        }
        provider.onUpdate(app, manager, ids);
        for (int id : ids) {
            shadowOf(manager).getViewFor(id).findViewById(viewId).performClick();
            // getNextStartedActivity removes the intent it returns, so each id's click is checked
            // on its own.
            assertEquals(opens.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void widgetsOpenTheirActivities() {
        click(new ScreenOffWidgetProvider(), R.id.screen_off_widget, ScreenOffActivity.class);
        click(new PowerMenuWidgetProvider(), R.id.power_menu_widget, PowerMenuActivity.class);
    }

    private ScreenOffTileService tile(final boolean service, final boolean admin) {
        GlobalActionTest.setting(service ? GlobalActionTest.ON : null);
        if (admin) {
            shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, ScreenOffAdminReceiver.class));
        }
        final ScreenOffTileService tile = Robolectric.setupService(ScreenOffTileService.class);
        // onStartListening sets the tile's state before onClick acts, matching the order the
        // system uses.
        tile.onStartListening();
        tile.onClick();
        return tile;
    }

    @Test
    public void tileActiveAndLocksOnlyWithServiceOrAdmin() {
        // Admin state stays set for the rest of this test once it is given, so the admin-only case
        // must come last.
        assertEquals(Tile.STATE_INACTIVE, tile(false, false).getQsTile().getState());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());

        assertEquals(Tile.STATE_ACTIVE, tile(true, false).getQsTile().getState());
        // The service intent started by the click is run through GlobalActionTest.perform, which
        // must report LOCK.
        assertEquals(GlobalActionTest.LOCK, GlobalActionTest.perform(shadowOf(app).getNextStartedService()));

        // admin only: on SDK 28+ lockScreen opens SplashActivity
        assertEquals(Tile.STATE_ACTIVE, tile(false, true).getQsTile().getState());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
