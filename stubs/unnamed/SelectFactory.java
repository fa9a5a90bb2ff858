// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class SelectFactory implements Provider {
    public SelectFactory(Provider first, Provider second, Provider third, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
