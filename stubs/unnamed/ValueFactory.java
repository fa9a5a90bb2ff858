// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class ValueFactory implements Provider {
    public ValueFactory(Provider source, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
