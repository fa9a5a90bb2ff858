// Stand-in for the consent library's completion listener: the error is null on success.
package unnamed;

public interface DownloadCallback {
    void onComplete(Exception error);
}
