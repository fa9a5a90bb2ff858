// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class WrapFactory implements Provider {
    public WrapFactory(Provider server, Provider source, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
