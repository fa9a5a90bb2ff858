// Stand-in for the ads library's app-open ad load callback: only the member the app's code uses.
package unnamed;

public interface AppOpenAdLoadCallback {
    void onAdLoaded(AppOpenAd ad);
}
