// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

public interface TrackInfoFactory {
    FrozenSequence buildList(int rendererIndex, TrackSet group, int[] support);
}
