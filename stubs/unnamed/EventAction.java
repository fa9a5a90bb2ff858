// Stand-in for the bundled library's event action: only the type the app's code uses.
package unnamed;

public interface EventAction {
}
