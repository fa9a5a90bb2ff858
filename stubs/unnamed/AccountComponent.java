// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

public final class AccountComponent {
    public Object request;
    public Object response;
    public Object adUnit;

    public ContextData buildContext() {
        return null;
    }
}
