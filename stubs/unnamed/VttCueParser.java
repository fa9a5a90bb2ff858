// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public final class VttCueParser {
    public static Pattern cuePattern;

    public static void parseSettings(String settings, VttCueInfo info) {
    }

    public static CharSequence parseText(String id, String markup, List styles) {
        return null;
    }
}
