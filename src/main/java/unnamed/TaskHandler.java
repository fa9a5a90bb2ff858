/*
 * Acts as both an event handler and a value source, with the byte kind fixed at construction
 * selecting the behaviour of process and getValue. In process, kind 15 turns an output callback
 * into an UnderrunEvent posted on the renderer's event dispatcher, while kinds other than 0 to 12
 * and 15 forward a wakeup to the renderer when offload is enabled. In getValue, kind 17 checks the
 * persist.audio.compressed_offload_implicit_aac system property, and every other kind parses
 * ro.vendor.api_level. The four shared instances cover kinds 15 to 18.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Objects;

public final class TaskHandler implements EventHandler, ValueSource {

    public final byte kind;
    /**
     * FIRST_TASK takes the kind-15 branch of process and the other three constants take its
     * default branch; only THIRD_TASK takes the kind-17 branch of getValue.
     */
    public static final TaskHandler FIRST_TASK = new TaskHandler((byte) 15);
    public static final TaskHandler SECOND_TASK = new TaskHandler((byte) 16);
    public static final TaskHandler THIRD_TASK = new TaskHandler((byte) 17);
    public static final TaskHandler FOURTH_TASK = new TaskHandler((byte) 18);

    public TaskHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void process(Object obj) {
        switch (kind) {
            case 0: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 1: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 2: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 3: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 4: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 5: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 6: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 7: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 8: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 9: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 10: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 11: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 12: {
                MediaEventListener listener = (MediaEventListener) obj;
                return;
            }
            case 15: {
                OutputCallback callback = (OutputCallback) obj;
                AudioOutput output = callback.output;
                // Events from a callback that is no longer the output's activeCallback, or that
                // arrive while no listener is set, are ignored.
                if (callback == output.activeCallback && output.listener != null) {
                    OutputConfiguration configuration = output.configuration;
                    int frameSize = configuration.frameSize;
                    long bufferDurationUs;
                    // With a known frame size, the buffer size is divided by it to get a frame
                    // count, for example 8192 / 4 = 2048, which is turned into a duration using
                    // the track's sample rate; a frameSize of -1 skips this and uses the fixed
                    // sentinel instead.
                    if (frameSize != -1) {
                        long frames = configuration.format.bufferSize / frameSize;
                        TrackHolder trackHolder = output.trackHolder;
                        bufferDurationUs = MediaUtil.framesToDurationUs(trackHolder.audioTrack.getSampleRate(), frames);
                    } else {
                        bufferDurationUs = -9223372036854775807L;
                    }
                    long lastFeedTime = output.lastFeedElapsedRealtimeMs;
                    // Both readings use the elapsedRealtime clock; for example, now 10500 minus a
                    // last feed at 10000 gives 500.
                    long elapsedSinceLastFeed = SystemClock.elapsedRealtime() - lastFeedTime;
                    SinkListener listener = output.listener;
                    int bufferSize = output.configuration.format.bufferSize;
                    EventDispatcher dispatcher = ((AudioRenderer) listener.renderer).eventDispatcher;
                    long bufferDurationMs = MediaUtil.usToMs(bufferDurationUs);
                    Handler handler = (Handler) dispatcher.handler;
                    // Nothing is posted when the dispatcher has no handler; otherwise the event
                    // carries the buffer size, the duration after usToMs and the time since the
                    // last feed.
                    if (handler != null) {
                        handler.post(new UnderrunEvent(dispatcher, bufferSize, bufferDurationMs, elapsedSinceLastFeed));
                    }
                }
                return;
            }
            default: {
                OutputCallback callback = (OutputCallback) obj;
                AudioOutput output = callback.output;
                // The wakeup happens only for the active callback when a listener exists and
                // offload is enabled, and it is still skipped if the renderer's wakeupListener is
                // null.
                if (callback == output.activeCallback) {
                    SinkListener listener = output.listener;
                    if (listener != null && output.offloadEnabled) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object getValue() {
        switch (kind) {
            case 17: {
                int offloadVersion = OffloadSupport.version;
                // The result is true only when SDK_INT is above 37 and the property equals
                // "false"; Objects.equals gives false for a null property, and new Boolean boxes a
                // fresh object on each call.
                boolean implicitAacOffloadDisabled = Build.VERSION.SDK_INT > 37
                        && Objects.equals(MediaUtil.getSystemProperty("persist.audio.compressed_offload_implicit_aac"), "false");
                return new Boolean(implicitAacOffloadDisabled);
            }
            default: {
                ValueSource vendorApiLevel = VendorInfo.apiLevel;
                String apiLevel = MediaUtil.getSystemProperty("ro.vendor.api_level");
                // A null property is replaced by an empty string before parsing, so parseNumber
                // never receives null here.
                return CommonUtils.parseNumber(apiLevel == null ? "" : apiLevel);
            }
        }
    }
}
