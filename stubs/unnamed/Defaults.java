// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class Defaults implements Provider {
    public static final Defaults FACTORY = new Defaults();

    @Override
    public Object get() {
        return null;
    }
}
