// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class PairFactory implements Provider {
    public PairFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth) {
    }

    public PairFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
