// Stand-in for androidx's default lifecycle observer the calls the app overrides, one for each move of the lifecycle.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);
}
