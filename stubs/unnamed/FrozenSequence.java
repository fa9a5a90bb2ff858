// Stand-in for the bundled collections library's immutable list: a read-only view of the first size elements of an array.
package unnamed;

import java.util.AbstractList;

public final class FrozenSequence extends AbstractList<Object> {
    public final Object[] elements;
    public final int size;

    public FrozenSequence(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
