// Stand-in for the consent library's info-update task: no network; an unknown status answers "required".
package unnamed;

public final class DownloadTask implements Runnable {
    public final ServiceComponent component;
    public final DownloadSuccessHandler successHandler;

    public DownloadTask(ServiceComponent component, DownloadRequest request, RequestMonitor monitor,
                        DownloadSuccessHandler successHandler, DownloadErrorHandler errorHandler, byte type, boolean retry) {
        this.component = component;
        this.successHandler = successHandler;
    }

    @Override
    public final void run() {
        final DownloadSession session = (DownloadSession) component.sessionProvider.get();
        synchronized (session.lock) {
            if (session.status == 0) {
                session.status = 2;
            }
            session.active = false;
        }
        successHandler.run();
    }
}
