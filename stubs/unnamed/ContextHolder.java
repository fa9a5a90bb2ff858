// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.Set;

public final class ContextHolder {
    public Object dispatcher;
    public Object scheduler;

    public Set resolveTokens(TokenRequest request) {
        return null;
    }
}
