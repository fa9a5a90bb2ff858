/*
 * Runs the screen that sends the user to the system accessibility settings to turn on the app's
 * GlobalAccessibilityService, with a banner ad under the content. The constructor registers a
 * result callback that must exist before the activity starts, and onConsentResult closes the
 * screen on RESULT_OK. onCreate sets up edge-to-edge system bars, installs the toolbar as the
 * action bar, and enqueues a request on the consent manager shared with SplashActivity. It then
 * sets the ad test-device configuration and wires the settings button. The banner lives in
 * adContainer and is paused, resumed and destroyed along with the activity.
 */
package nl.quarovia.screenoff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionBar;
import unnamed.ActivityResult;
import unnamed.ActivityResultRegistry;
import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AppCompatDelegateImpl;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.ColorProvider;
import unnamed.ConsentInfo;
import unnamed.DebugLog;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi23;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeController;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeView;
import unnamed.EnableAccessibilityCallback;
import unnamed.ExceptionHelper;
import unnamed.GlobalLayoutListener;
import unnamed.Lifecycle;
import unnamed.LifecycleEntry;
import unnamed.LifecycleObserverEntry;
import unnamed.LifecycleState;
import unnamed.MenuItemClickListener;
import unnamed.RequestConfiguration;
import unnamed.ResultContract;
import unnamed.SystemBarStyle;
import unnamed.TaggedDelegate;
import unnamed.ToolbarActionBar;
import unnamed.WindowDecorActionBar;

public class EnableAccessibilityActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    /**
     * Shared TaggedDelegate taken from TaggedDelegate.instance, the same object SplashActivity
     * uses; onOptionsItemSelected reads its payload as a ConsentInfo.
     */
    public TaggedDelegate consentManager;

    public FrameLayout adContainer;
    /**
     * Stays null until loadBannerAd runs, so each lifecycle callback checks it before use.
     */
    public AdView bannerAd;
    public final AtomicBoolean consentChecked = new AtomicBoolean(false);
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Registration happens in the constructor because the registry throws once the lifecycle has
     * reached STARTED.
     */
    public EnableAccessibilityActivity() {
        // Registers the activity result callback with the lifecycle-aware registry
        final ResultContract contract = new ResultContract((byte) 1);
        final EnableAccessibilityCallback callback = new EnableAccessibilityCallback(this);
        final ActivityResultRegistry registry = this.activityResultRegistry;
        // The counter makes each key unique; a counter value of 0, for example, gives the key
        // "activity_rq#0".
        final String key = "activity_rq#" + this.nextLocalRequestCode.getAndIncrement();
        final LinkedHashMap<String, LifecycleEntry> containers = registry.keyToLifecycleContainers;
        final Lifecycle lifecycle = this.lifecycleRegistry;
        // Any state at or after STARTED in LifecycleState's order is rejected with an
        // IllegalStateException.
        if (lifecycle.state.compareTo(LifecycleState.STARTED) >= 0) {
            final String message = "LifecycleOwner " + this + " is attempting to register while current state is "
                    + lifecycle.state + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.registerKey(key);
        // An existing container for this key is reused; otherwise a new one is bound to this
        // activity's lifecycle.
        LifecycleEntry entry = containers.get(key);
        if (entry == null) {
            entry = new LifecycleEntry(lifecycle);
        }
        // The observer is added to the lifecycle and also recorded in the entry, and the entry is
        // stored under the key. Putting back an entry that already existed changes nothing.
        final LifecycleObserverEntry observer = new LifecycleObserverEntry(registry, key, callback, contract);
        entry.lifecycle.addObserver(observer);
        entry.observers.add(observer);
        containers.put(key, entry);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.finish();
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Edge-to-edge system bar styles
        final ColorProvider statusBarColors = new ColorProvider((byte) 1);
        final SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, statusBarColors);
        final ColorProvider navigationBarColors = new ColorProvider((byte) 1);
        // The navigation bar style takes two fixed values, while the status bar style above passes
        // 0 for both.
        final SystemBarStyle navigationBarStyle = new SystemBarStyle(-419430401, -2145707237, navigationBarColors);
        final View decorView = getWindow().getDecorView();
        // The implementation is cached in a static, so it is chosen once per process and checked
        // from the newest API level down. On SDK 31, for example, the checks for 35 fail and the
        // check for R (30) matches, so EdgeToEdgeApi30 is used.
        EdgeToEdgeImpl impl = EdgeToEdge.impl;
        if (impl == null) {
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                impl = new EdgeToEdgeApi35();
            } else if (sdk >= Build.VERSION_CODES.R) {
                impl = new EdgeToEdgeApi30();
            } else if (sdk >= Build.VERSION_CODES.Q) {
                impl = new EdgeToEdgeApi29();
            } else if (sdk >= Build.VERSION_CODES.P) {
                impl = new EdgeToEdgeApi28();
            } else if (sdk >= Build.VERSION_CODES.O) {
                impl = new EdgeToEdgeApi26();
            } else {
                impl = new EdgeToEdgeApi23();
            }
            EdgeToEdge.impl = impl;
        }
        final EdgeToEdgeController controller = new EdgeToEdgeController(impl, statusBarStyle, navigationBarStyle, this, decorView);
        final ViewGroup decorGroup = (ViewGroup) decorView;
        // Attach a hidden helper view unless one is already present
        int index = 0;
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                final Context viewContext = decorGroup.getContext();
                final View helperView = new EdgeToEdgeView(controller, viewContext);
                helperView.setTag(impl);
                helperView.setVisibility(View.GONE);
                helperView.setWillNotDraw(true);
                decorGroup.addView(helperView);
                break;
            }
            final View child = decorGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof EdgeToEdgeImpl) {
                break;
            }
            index++;
        }
        // The window is styled before super.onCreate and setContentView run.
        controller.run();
        final Window window = getWindow();
        impl.applyToWindow(window);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_enable_accessibility);
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        final AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        // If the window decor already provides an action bar, illegalState is called and onCreate
        // returns early, so no ads, consent request or button listeners are set up.
        if (delegate.host instanceof Activity) {
            delegate.ensureSubDecor();
            final ActionBar currentActionBar = delegate.actionBar;
            if (currentActionBar instanceof WindowDecorActionBar) {
                ExceptionHelper.illegalState("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                return;
            }

            // The cached menu inflater and the old action bar are dropped before the toolbar takes
            // over.
            delegate.menuInflater = null;
            if (currentActionBar != null) {
                currentActionBar.destroy();
            }

            delegate.actionBar = null;
            if (toolbar != null) {
                final ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, delegate.host instanceof Activity ? ((Activity) delegate.host).getTitle() : delegate.title, delegate.windowCallback);
                delegate.actionBar = toolbarActionBar;
                // Menu events from the window are routed to the toolbar bar's callback, or cleared
                // when there is no toolbar.
                delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }

            // Rebuilds the options menu so onCreateOptionsMenu inflates it against the new bar.
            delegate.invalidateOptionsMenu();
        }
        if (this.getSupportActionBar() != null) {
            // The up arrow leads to onSupportNavigateUp or the home case of onOptionsItemSelected,
            // and both finish the activity.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().show();
        }
        toolbar.setNavigationOnClickListener(new ClickListener(this, (byte) 0));

        adContainer = this.findViewById(R.id.adContainer);
        final Context context = this.getApplicationContext();
        // Created lazily with the application context, so the singleton does not hold on to this
        // activity.
        TaggedDelegate instance = TaggedDelegate.instance;
        if (instance == null) {
            instance = new TaggedDelegate(context, (byte) 3);
            TaggedDelegate.instance = instance;
        }
        this.consentManager = instance;
        instance.enqueueRequest(this, new EnableAccessibilityCallback(this));
        // The container's width and height are zero until a layout pass, and loadBannerAd sizes
        // the ad from them.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        final List<String> deviceIds = Arrays.asList("7EE20C7E2538E7BFAF13895FCE2327D9",
                "D23D548A12382360CC48C354D69C97C5", "5BC6AE371FCD57D6B211F180A38CD1A8");
        testDeviceIds.clear();
        if (deviceIds != null) {
            testDeviceIds.addAll(deviceIds);
        }
        // Sets the test-device list process-wide for every later ad request.
        MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds));
        this.findViewById(R.id.open_settings_btn).setOnClickListener(new ClickListener(this, (byte) 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.more_menu, menu);
        final MenuItem menuItemOpenSettings = menu.findItem(R.id.open_settings);
        // The open_settings item is always forced visible, whatever the menu resource declares.
        menuItemOpenSettings.setVisible(true);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home leads back through finish; any other item opens the popup menu anchored to the view
        // with the same id.
        if (item.getItemId() == android.R.id.home) {
            super.finish();
            return true;
        }
        final View menuItemView = this.findViewById(item.getItemId());
        final MenuItemClickListener menuClickListener = new MenuItemClickListener(this);
        final PopupMenu popup = new PopupMenu(this, menuItemView);
        popup.getMenuInflater().inflate(R.menu.more_popup_menu, popup.getMenu());
        final MenuItem privacyOptionsItem = popup.getMenu().findItem(R.id.popup_privacy_settings);
        if (privacyOptionsItem != null) {
            // The privacy settings entry shows only when getConsentStatus() returns 3.
            privacyOptionsItem.setVisible(((ConsentInfo) consentManager.payload).getConsentStatus() == 3);
        }
        popup.setOnMenuItemClickListener(menuClickListener);
        popup.show();

        return true;
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            // The ad is paused before super.onPause and resumed after super.onResume, mirroring
            // the activity lifecycle.
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    public final void onConsentResult(final ActivityResult result) {
        // Any result code other than RESULT_OK leaves the screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            super.finish();
        }
    }

    public final void openAccessibilitySettings() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // With NO_HISTORY, the settings screen is not kept in the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bundle bundle = new Bundle();
        // The key is the service's flattened component name, e.g.
        // "nl.quarovia.screenoff/nl.quarovia.screenoff.GlobalAccessibilityService"; it is sent
        // both as an extra and inside the fragment-args bundle.
        String key = this.getPackageName()
                + "/" + GlobalAccessibilityService.class.getName();
        bundle.putString(":settings:fragment_args_key", key);
        intent.putExtra(":settings:fragment_args_key", key);
        intent.putExtra(":settings:show_fragment_args", bundle);
        this.startActivity(intent);
        // This screen finishes right after the settings screen is launched, so returning from
        // settings does not show it again.
        super.finish();
    }

    public final void loadBannerAd() {
        // Clean up any existing banner ad
        if (bannerAd != null) {
            adContainer.removeView(bannerAd);
            bannerAd.destroy();
        }

        // Create a new banner ad
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        // Inline adaptive size based on the container's size in dp
        final float density = getResources().getDisplayMetrics().density;
        // Pixels are converted to dp and truncated by the int casts. For example, a container
        // 1080×150 px at density 2.75 gives a width of 392 dp and a maximum height of 54 dp.
        final float width = adContainer.getWidth();
        final int maxHeight = (int) (adContainer.getHeight() / density);
        // Height 0 together with inlineAdaptive and maxHeight lets the ad pick its own height up
        // to maxHeight.
        AdSize adSize = new AdSize((int) (width / density), 0);
        adSize.maxHeight = maxHeight;
        adSize.inlineAdaptive = true;
        // A height below 32 dp only logs a warning; the ad is still added and loaded.
        if (maxHeight < 32) {
            DebugLog.warn("The maximum height set for the inline adaptive ad size was " + maxHeight
                    + " dp, which is below the minimum recommended value of 32 dp.");
        }
        bannerAd.setAdSize(adSize);

        // Add the view and load
        adContainer.addView(bannerAd);
        AdRequest adRequest = new AdRequest(new AdRequestBuilder((byte) 1));
        bannerAd.loadAd(adRequest);
    }
}
