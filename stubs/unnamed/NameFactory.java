// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class NameFactory implements Provider {
    public NameFactory(Provider account, Provider eventBase) {
    }

    @Override
    public Object get() {
        return null;
    }
}
