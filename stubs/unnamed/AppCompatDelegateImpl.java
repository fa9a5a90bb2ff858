// Stand-in for the appcompat delegate bound to an activity: only the members the app's code uses.
package unnamed;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public final class AppCompatDelegateImpl {
    public final Object host;
    public final WindowCallbackWrapper windowCallback;
    public ActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public AppCompatDelegateImpl(Activity host) {
        this.host = host;
        this.windowCallback = new WindowCallbackWrapper(host);
    }

    /**
     * Reports the window's own platform action bar, when the theme gives one, as the action bar.
     */
    public void ensureSubDecor() {
        if (actionBar == null) {
            final android.app.ActionBar windowActionBar = ((Activity) host).getActionBar();
            if (windowActionBar != null) {
                actionBar = new WindowDecorActionBar(windowActionBar);
            }
        }
    }

    /**
     * The current action bar rebuilds its menu; without one that does, the window rebuilds its
     * options panel.
     */
    public void invalidateOptionsMenu() {
        if (actionBar == null || !actionBar.invalidateOptionsMenu()) {
            ((Activity) host).getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }
}
