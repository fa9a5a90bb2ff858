// Stand-in for the bundled collections library's hash smearing: spreads a key's hash code over all bits.
package unnamed;

public final class HashSmear {
    public static int smear(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return 0x1b873593 * Integer.rotateLeft(hash * 0xcc9e2d51, 15);
    }
}
