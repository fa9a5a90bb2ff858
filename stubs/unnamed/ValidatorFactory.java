// Stand-in for a provider factory of the ads library's dependency graph: only the members the app's code uses.
package unnamed;

public final class ValidatorFactory implements Provider {
    public ValidatorFactory(Provider context, Provider server, Provider account, Provider requestInfo) {
    }

    @Override
    public Object get() {
        return null;
    }
}
