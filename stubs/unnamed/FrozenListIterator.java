// Stand-in for the bundled collections library's unmodifiable list iterator: only the type the app's code uses.
package unnamed;

public final class FrozenListIterator {
}
