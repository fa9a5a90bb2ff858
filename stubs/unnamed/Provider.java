// Stand-in for the dependency-injection provider the bundled ads library uses: only the members the app's code uses.
package unnamed;

public interface Provider {
    Object get();

    /**
     * Wraps the factory so that its instance is made once, on the first get.
     */
    static Provider scoped(Provider factory) {
        return new LazyProvider(factory);
    }
}
