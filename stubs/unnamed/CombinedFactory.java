// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class CombinedFactory implements Provider {
    public CombinedFactory(Provider context, Provider account, Provider session, Provider accountData,
            Provider features, Provider connection, Provider clock) {
    }

    @Override
    public Object get() {
        return null;
    }
}
