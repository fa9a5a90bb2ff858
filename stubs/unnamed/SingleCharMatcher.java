// Stand-in for the bundled collections library's single-character matcher: only the member the app's code uses.
package unnamed;

public final class SingleCharMatcher {
    public SingleCharMatcher(char c) {
    }
}
