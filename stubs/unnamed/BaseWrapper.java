// Stand-in for the bundled library's wrapper base class: only the member the app's code uses.
package unnamed;

public class BaseWrapper {
    public BaseWrapper(EventAction action) {
    }
}
