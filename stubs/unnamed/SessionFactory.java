// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class SessionFactory implements Provider {
    public SessionFactory(ContextHolder holder, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
