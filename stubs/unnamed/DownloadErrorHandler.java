// Stand-in for the consent library's failure listener: the stand-in's update never fails, so it is never called.
package unnamed;

public final class DownloadErrorHandler {

    public DownloadErrorHandler(DownloadCallback callback) {
    }
}
