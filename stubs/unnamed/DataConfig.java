// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.Set;

public final class DataConfig {
    public Executor executor;
    public Set headers;
}
