// Stand-in for androidx's process lifecycle owner: started while any activity is started, resumed while any is resumed.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import unnamed.Lifecycle;
import unnamed.LifecycleState;

public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Lifecycle registry = new Lifecycle(this);
    private Application application;
    private int startedCount;
    private int resumedCount;

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Called by ProcessLifecycleInitializer: the process is created and hears of the application's
     * activities. A new Application (a new Robolectric test in the same JVM) starts the counts over.
     */
    public void attach(Application app) {
        if (app == application) {
            return;
        }
        application = app;
        startedCount = 0;
        resumedCount = 0;
        registry.moveTo(LifecycleState.CREATED);
        app.registerActivityLifecycleCallbacks(this);
    }

    // Up moves come after the activity's own callbacks (as androidx does from API 29), so an
    // observer sees what the application's callbacks recorded; before API 29 there are no post calls.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (++startedCount == 1 && registry.state.compareTo(LifecycleState.STARTED) < 0) {
            registry.moveTo(LifecycleState.STARTED);
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        if (++resumedCount == 1) {
            registry.moveTo(LifecycleState.RESUMED);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Build.VERSION.SDK_INT < 29) {
            onActivityPostStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Build.VERSION.SDK_INT < 29) {
            onActivityPostResumed(activity);
        }
    }

    // An activity that goes away for a configuration change comes back at once: no move for it.
    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedCount > 0 && --resumedCount == 0 && !activity.isChangingConfigurations()) {
            registry.moveTo(LifecycleState.STARTED);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0 && !activity.isChangingConfigurations()) {
            registry.moveTo(LifecycleState.CREATED);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
