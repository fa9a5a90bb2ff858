// Stand-in for the ads library's executor type: only the members the app's code uses.
package unnamed;

public interface Executor {
}
