// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class SimpleFactory implements Provider {
    public SimpleFactory(Provider account, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
