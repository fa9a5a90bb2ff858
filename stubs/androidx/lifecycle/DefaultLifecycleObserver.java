// Stand-in for androidx's default lifecycle observer under the names the app overrides: a created, g started, e resumed, c paused, f stopped, b destroyed.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void a(LifecycleOwner owner);

    void b(LifecycleOwner owner);

    void c(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void f(LifecycleOwner owner);

    void g(LifecycleOwner owner);
}
