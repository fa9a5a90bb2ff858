// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class BigFactory implements Provider {
    public BigFactory(Provider storage, Provider auth, Provider errorLog, Provider report, Provider event,
            Provider core, Provider errorConfig, Provider injector, Provider errorSeen, Provider errorRegistry,
            Provider uriConfig, Provider createMap, Provider uriBase, Provider eventBase, Provider connection,
            Provider settings, Provider scope, Provider defaults, Provider logger, Provider appBuilder,
            Provider cookies, Provider clock) {
    }

    @Override
    public Object get() {
        return null;
    }
}
