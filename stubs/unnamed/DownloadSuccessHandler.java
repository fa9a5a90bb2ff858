// Stand-in for the consent library's success listener: tells the callback that the update ended.
package unnamed;

public final class DownloadSuccessHandler implements Runnable {
    public final DownloadCallback callback;

    public DownloadSuccessHandler(DownloadRequest request, DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onComplete(null);
    }
}
