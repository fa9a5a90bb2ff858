// Stand-in for the consent library's consent information: no network; the status lives in memory.
package unnamed;

import android.app.Activity;

public final class DownloadSession implements ConsentInfo, SessionInfo {
    public final Object lock = new Object();
    public final RequestMonitor stats = new RequestMonitor((byte) 0);
    public final ServiceComponent component;
    public boolean active;
    public RequestMonitor monitor;
    public int status;

    public DownloadSession(ServiceComponent component) {
        this.component = component;
    }

    @Override
    public final boolean canRequestAds() {
        return status == 1 || status == 3;
    }

    @Override
    public final int getConsentStatus() {
        return status;
    }

    /**
     * The consent form: once shown, consent is obtained.
     */
    public final void showConsentForm(Activity activity) {
        status = 3;
    }

    /**
     * The privacy-options form: shows and reports back at once.
     */
    public final void showPrivacyOptionsForm(Activity activity, DownloadCallback callback) {
        callback.onComplete(null);
    }
}
