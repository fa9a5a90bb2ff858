// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

public final class VttCueInfo {
    public CharSequence text;

    public CueBuilder toBuilder() {
        return null;
    }
}
