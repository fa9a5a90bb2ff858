/*
 * Callbacks for playback and loading. Implementers must handle player errors, load errors and
 * timeline changes; every other callback defaults to doing nothing, so an implementer overrides
 * only the ones it needs.
 */
package unnamed;

import java.io.IOException;

public interface MediaEventListener {
    void onPlayerError(PlaybackError error);

    void onLoadError(IOException error);

    void onTimelineChanged(TimelineInfo timeline);

    default void onTrackInfo(TrackFormat format) {
    }

    default void onBufferLevel(int level) {
    }

    default void onSourceReady() {
    }

    default void onProgress(PlaybackEventTime eventTime, int value, long time) {
    }

    default void onSeekComplete(int value) {
    }

    default void onTrackSelected(PlayerSnapshot player, EventFlagSet events) {
    }

    default void onDecoderInitialized(TrackFormat format) {
    }

    default void onRendererState(int state) {
    }

    default void onLoadCompleted(PlaybackEventTime eventTime, LoadInfo loadInfo) {
    }

    default void onMetadata(DecoderStats stats) {
    }
}
