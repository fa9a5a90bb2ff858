/*
 * Mutable splitting state made of a token list, flag byte and position, plus two shared splitters
 * that break text at ':' and at '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitterState {
    public final ArrayList tokens = new ArrayList<>();
    public byte flags = 0;
    public int position;

    public static final TextSplitter MATCH_INFINITE_PERIOD = TextSplitter.on(new SingleCharMatcher(':'));
    public static final TextSplitter MATCH_INFINITE_OR_SUFFIX = TextSplitter.on(new SingleCharMatcher('*'));
}
