// Stand-in for part of the media library the app bundles: only the members the app's code uses.
package unnamed;

public interface TimedDataConsumer {
    void processFrame(long timeUs, ByteReader reader);
}
