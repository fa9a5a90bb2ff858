/*
 * Holds two parallel arrays of equal length, values and result slots.
 */
package unnamed;

public final class SlotArray {

    public final Object[] values;
    public final ResultSlot[] callbacks;

    public SlotArray(int size, SlotOwner owner) {
        values = new Object[size];
        callbacks = new ResultSlot[size];
    }
}
