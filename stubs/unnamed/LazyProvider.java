// Stand-in for the ads library's scoped provider: makes its factory's instance once and keeps it.
package unnamed;

public final class LazyProvider implements Provider {
    public final Provider factory;
    public Object instance;

    public LazyProvider(Provider factory) {
        this.factory = factory;
    }

    @Override
    public final synchronized Object get() {
        if (instance == null) {
            instance = factory.get();
        }
        return instance;
    }
}
