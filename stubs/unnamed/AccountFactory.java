// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class AccountFactory implements Provider {
    public AccountFactory(AccountComponent component, byte kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
