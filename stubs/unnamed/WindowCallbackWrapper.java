// Stand-in for the appcompat wrapper of an activity's window callback: forwards the panel calls the action bars make.
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

public final class WindowCallbackWrapper {
    public final Window.Callback wrapped;
    // The current action bar's menu callback; set by the activity, not consulted here.
    public Object actionBarCallback;

    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped.onCreatePanelMenu(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrapped.onPreparePanel(featureId, view, menu);
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrapped.onMenuItemSelected(featureId, item);
    }

    public void onMenuOpened(int featureId, Menu menu) {
        wrapped.onMenuOpened(featureId, menu);
    }

    public void onPanelClosed(int featureId, Menu menu) {
        wrapped.onPanelClosed(featureId, menu);
    }
}
