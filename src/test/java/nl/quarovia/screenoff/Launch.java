/*
 * Walks the app screen by screen from its launcher intent: each screen is built with the intent
 * that opened it, the main looper runs five seconds of posted work, its visible texts are printed,
 * and the next started activity becomes the next screen; started services are printed too. The
 * walk ends when no screen opens, one opens outside the app, or after ten.
 */
package nl.quarovia.screenoff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher does and prints each screen it opens: not part of the test run,
 * started by name (mvn -q test -Dtest=Launch, add -Dservice=on for the accessibility service on).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Runs the androidx startup initializers as the manifest's provider would at app start.
        Robolectric.setupContentProvider(InitializationProvider.class);
        if ("on".equals(System.getProperty("service"))) {
            Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                    app.getPackageName() + "/" + GlobalAccessibilityService.class.getName());
        }
        // The manifest's launcher entry is the first screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; intent != null && screen < 10; screen++) {
            // An implicit intent or another package's screen can't be built here, so only its
            // action is printed.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("opens outside the app: " + intent.getAction());
                return;
            }
            final Class<?> type = Class.forName(intent.getComponent().getClassName());
            final Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            // Five seconds covers the splash's 2-second countdown and other posted work.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            System.out.println("screen: " + type.getName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
            final Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                System.out.println("starts service: " + service.getComponent().getClassName() + " " + service.getAction());
            }
        }
    }

    private static void printTexts(final View view) {
        // Skipping views that aren't visible also skips their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
