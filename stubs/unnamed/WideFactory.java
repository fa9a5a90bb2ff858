// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class WideFactory implements Provider {
    public WideFactory(Provider server, Provider core, Provider engine, Provider accountData, Provider account,
            Provider policy, Provider scope, Provider sessionState, Provider session, Provider uriConfig,
            Provider options, Provider sourceConfig, Provider bidRequestInfo, Provider gate, Provider cookies,
            Provider shared) {
    }

    @Override
    public Object get() {
        return null;
    }
}
