// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

public final class CueBuilder {
    public CharSequence text;
    public Object alignment;

    public SubtitleCue build() {
        return null;
    }
}
