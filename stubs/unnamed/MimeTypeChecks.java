// Stand-in for part of a library the app bundles: only the members the app's code uses.
package unnamed;

public final class MimeTypeChecks {
    public static boolean isVideo(String mimeType) {
        return false;
    }

    public static boolean isAudio(String mimeType) {
        return false;
    }

    public static boolean isImage(String mimeType) {
        return false;
    }
}
