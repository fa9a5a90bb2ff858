// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class BindingFactory implements Provider {
    public BindingFactory(Provider dispatch, Provider requestInfo) {
    }

    @Override
    public Object get() {
        return null;
    }
}
