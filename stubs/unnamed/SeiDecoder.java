// Stand-in for part of the media library the app bundles: only the member the app's code uses.
package unnamed;

public final class SeiDecoder {
    public static void consume(long timeUs, ByteReader reader, SampleOutput[] outputs) {
    }
}
