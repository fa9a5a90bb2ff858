// Stand-in for the consent library's failure listener: hands the error to the callback.
package unnamed;

public final class DownloadErrorHandler {
    public final DownloadCallback callback;

    public DownloadErrorHandler(DownloadCallback callback) {
        this.callback = callback;
    }

    public final void onError(Exception error) {
        callback.onComplete(error);
    }
}
