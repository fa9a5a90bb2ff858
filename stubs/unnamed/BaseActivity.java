// Stand-in for the androidx activity base class (component + appcompat activity) the app's screens extend: only the members the app's code uses.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
    // Field initializers run before a subclass constructor body, so these are ready there.
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry();
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final Lifecycle lifecycleRegistry = new Lifecycle();
    private final AppCompatDelegateImpl delegate = new AppCompatDelegateImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(LifecycleState.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleState.DESTROYED);
        super.onDestroy();
    }

    public Object getDelegate() {
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        return delegate.actionBar;
    }

    /**
     * Called when the action bar's up is chosen and onOptionsItemSelected left it; by default goes
     * to the parent activity, if the manifest names one.
     */
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (featureId == Window.FEATURE_OPTIONS_PANEL && item.getItemId() == android.R.id.home
                && delegate.actionBar != null) {
            return onSupportNavigateUp();
        }
        return false;
    }
}
