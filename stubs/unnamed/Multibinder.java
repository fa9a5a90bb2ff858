// Stand-in for the ads library's multibinding factory, a provider of the bound set: only the members the app uses.
package unnamed;

import java.util.List;

public final class Multibinder implements Provider {

    public Multibinder(List items, List sets) {
    }

    @Override
    public Object get() {
        return null;
    }
}
