package nl.quarovia.screenoff;

import static org.junit.Assert.*;

import androidx.lifecycle.ProcessLifecycleInitializer;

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
        Robolectric.setupContentProvider(ProcessLifecycleInitializer.class);
        ActivityController<DonateActivity> screen = Robolectric.buildActivity(DonateActivity.class).setup();
        TaggedDelegate.instance = new TaggedDelegate(app, (byte) 3);
        TaggedDelegate.instance.enqueueRequest(screen.get(), error -> { });
        ShadowLooper.idleMainLooper();

        screen.pause().stop().restart();
        assertSame(screen.get(), app.currentActivity);
        assertTrue(app.helper.isLoading);
        ShadowLooper.idleMainLooper();
        assertNotNull(app.helper.appOpenAd);

        screen.stop().restart();
        assertTrue(app.helper.inProgress);
        assertNull(app.helper.appOpenAd);
        ShadowLooper.idleMainLooper();
        assertFalse(app.helper.inProgress);
    }
}
