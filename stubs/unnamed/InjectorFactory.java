// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class InjectorFactory implements Provider {
    public InjectorFactory(Provider values, Provider runner, Provider core, Provider filter, Provider features,
            byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
