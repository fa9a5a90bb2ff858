// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class ScopedFactory implements Provider {
    public ScopedFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth,
            Provider sixth, byte kind) {
    }

    public ScopedFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth,
            Provider sixth) {
    }

    @Override
    public Object get() {
        return null;
    }
}
