package nl.quarovia.screenoff;

import helpers.ForegroundHelper;
import helpers.HelperCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Uses the activity lifecycle callbacks to keep track of an activity in
 * {@link #currentActivity}, which is handed to the helper when the process lifecycle fires.
 */
public class MyApplication extends Application
    implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Activity currentActivity;
    public ForegroundHelper helper;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    // Passes the last recorded activity to the helper.
    @Override
    public final void onStart(LifecycleOwner owner) {
        // currentActivity is null if no activity has started yet, and that null is passed on to
        // the helper.
        this.helper.start(this.currentActivity, new HelperCallback(1, this.helper));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While the helper reports inProgress, newly started activities are not recorded, so the
        // activity it was started with stays in currentActivity.
        if (!this.helper.inProgress) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Registered before the helper exists, so callbacks arriving before the next line would
        // see a null helper.
        this.registerActivityLifecycleCallbacks(this);
        // Registers this object as an observer of the process lifecycle, which drives the helper
        // call in onStart.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        this.helper = new ForegroundHelper(this);
    }
}
