/*
 * Checks that MyApplication's foreground helper loads an app-open ad on the first return to the
 * foreground and shows it, over the current activity, on the next.
 */
package nl.quarovia.screenoff;

import static org.junit.Assert.*;

import androidx.startup.InitializationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TaggedDelegate;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Before
    public void setUp() {
        TaggedDelegate.instance = null;
        unnamed.ServiceComponent.instance = null;
    }

    @Test
    public void returningToForegroundShowsLoadedAdOverCurrentActivity() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<DonateActivity> screen = Robolectric.buildActivity(DonateActivity.class).setup();
        // A consent manager is installed and gathered so consent allows ads before the screen goes
        // to the background.
        TaggedDelegate.instance = new TaggedDelegate(app, (byte) 3);
        TaggedDelegate.instance.enqueueRequest(screen.get(), error -> { });
        ShadowLooper.idleMainLooper();

        // The process counts as stopped once no activity has come back for 700 ms.
        screen.pause().stop();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        screen.restart();
        // The first return finds no ad: the callback runs at once and loading begins.
        assertSame(screen.get(), app.currentActivity);
        assertTrue(app.helper.isLoading);
        ShadowLooper.idleMainLooper();
        // Idling completes the load.
        assertNotNull(app.helper.appOpenAd);

        screen.stop().restart();
        assertTrue(app.helper.inProgress);
        // The second return takes the ad, clearing the field while it is on screen.
        assertNull(app.helper.appOpenAd);
        ShadowLooper.idleMainLooper();
        // Idling dismisses the ad, which clears inProgress.
        assertFalse(app.helper.inProgress);

        // The process lifecycle outlives this test's application: leave it stopped for the next test.
        screen.stop();
    }
}
