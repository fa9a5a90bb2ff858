// Stand-in for the bundled collections library's string splitter: only the members the app's code uses.
package unnamed;

public final class TextSplitter {
    public final SingleCharMatcher matcher;

    public TextSplitter(SingleCharMatcher matcher) {
        this.matcher = matcher;
    }

    public static TextSplitter on(SingleCharMatcher matcher) {
        return new TextSplitter(matcher);
    }
}
