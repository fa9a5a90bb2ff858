// Stand-in for the bundled library's owner of a slot array: only the type the app's code uses.
package unnamed;

public interface SlotOwner {
}
