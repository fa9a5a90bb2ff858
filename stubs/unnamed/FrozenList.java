// Stand-in for the bundled collections library's immutable list helpers: only the members the app's code uses.
package unnamed;

public final class FrozenList {
    /**
     * Wraps the first count elements of the array without copying it.
     */
    public static FrozenSequence asList(Object[] elements, int count) {
        return new FrozenSequence(elements, count);
    }
}
