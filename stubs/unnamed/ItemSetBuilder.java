// Stand-in for part of the ads library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.Set;

public final class ItemSetBuilder {
    public void addAll(Set items) {
    }

    public void add(Entry entry) {
    }

    public ItemSet build() {
        return null;
    }
}
