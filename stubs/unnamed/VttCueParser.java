// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

import java.util.List;

public final class VttCueParser {
    public static void parseSettings(String settings, VttCueInfo info) {
    }

    public static CharSequence parseText(String id, String markup, List styles) {
        return null;
    }
}
