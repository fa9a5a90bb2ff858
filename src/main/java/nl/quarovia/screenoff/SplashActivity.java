/*
 * Shows the splash screen with a loading countdown and starts the consent flow on the shared
 * TaggedDelegate singleton, the same instance EnableAccessibilityActivity uses. Ads are set up
 * through initializeAds, which runs at most once per activity instance. It is called right away if
 * the consent info already allows ad requests.
 */
package nl.quarovia.screenoff;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseActivity;
import unnamed.ConsentCallback;
import unnamed.ConsentInfo;
import unnamed.InitCallback;
import unnamed.LoadingCountdown;
import unnamed.LoadingTimer;
import unnamed.RequestConfiguration;
import unnamed.TaggedDelegate;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    /**
     * Set by the first initializeAds call, so later calls return without re-initializing.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public final AtomicBoolean consentChecked = new AtomicBoolean(false);
    public TaggedDelegate consentManager;
    public long startTime;
    public boolean adsLoaded;
    public LoadingTimer loadingTimer;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // A second copy of the splash screen, one that is not the task root, finishes at once,
        // before any countdown or consent work.
        if (!this.isTaskRoot()) {
            this.finish();
            return;
        }

        final ProgressBar loadingProgressBar = this.findViewById(R.id.progress_bar);
        final TextView loadingText = this.findViewById(R.id.loading_text);
        new LoadingCountdown(this, loadingText, loadingProgressBar).start();

        final Context context = this.getApplicationContext();
        TaggedDelegate instance = TaggedDelegate.instance;
        if (instance == null) {
            instance = new TaggedDelegate(context, (byte) 3);
            TaggedDelegate.instance = instance;
        }
        this.consentManager = instance;
        // The request goes on the queue first; ads start below only if canRequestAds is already
        // true at this point.
        instance.enqueueRequest(this, new ConsentCallback(this));
        if (((ConsentInfo) consentManager.payload).canRequestAds()) {
            this.initializeAds();
        }
    }

    public final void initializeAds() {
        // getAndSet makes the check and the set one atomic step, so only the first caller
        // continues.
        if (adsStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new InitCallback(this));
        final List<String> testDevices = Arrays.asList("", "", "", "");
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }
        final RequestConfiguration configuration = new RequestConfiguration(testDeviceIds);
        MobileAds.setRequestConfiguration(configuration);
    }
}
