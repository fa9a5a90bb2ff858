// Stand-in for the bundled library's per-slot result callback: only the type the app's code uses.
package unnamed;

public interface ResultSlot {
}
