// Stand-in for the appcompat action bar that drives a Toolbar: title, up arrow and the options menu.
package unnamed;

import android.content.res.TypedArray;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBarImpl extends ActionBar {
    public final Toolbar toolbar;
    // This action bar drives the toolbar itself, so it is its own decor toolbar.
    public final ToolbarActionBarImpl decorToolbar = this;
    public final WindowCallbackWrapper windowCallback;
    // Hands a tapped toolbar item to the window callback, which reaches onOptionsItemSelected.
    public final Toolbar.OnMenuItemClickListener menuCallback;

    public ToolbarActionBarImpl(Toolbar toolbar, CharSequence title, WindowCallbackWrapper windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        this.menuCallback = item -> windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        toolbar.setOnMenuItemClickListener(menuCallback);
        toolbar.setTitle(title);
    }

    @Override
    public void destroy() {
        // Clears the item listener only. Appcompat instead cancels its pending menu refill here.
        toolbar.setOnMenuItemClickListener(null);
    }

    /**
     * Shows the theme's up arrow; choosing it reaches onOptionsItemSelected as an item with id
     * android.R.id.home, as with a window action bar.
     */
    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (!enabled) {
            toolbar.setNavigationIcon(null);
            return;
        }
        final TypedArray attributes = toolbar.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        toolbar.setNavigationIcon(attributes.getDrawable(0));
        attributes.recycle();
        toolbar.setNavigationOnClickListener(view -> windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                new PopupMenu(view.getContext(), view).getMenu().add(Menu.NONE, android.R.id.home, Menu.NONE, toolbar.getTitle())));
    }

    @Override
    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Refills the toolbar's menu from the activity's onCreateOptionsMenu and onPrepareOptionsMenu;
     * the menu stays empty when either declines.
     */
    @Override
    public boolean invalidateOptionsMenu() {
        // Refills at once. Appcompat posts the refill to the next animation frame.
        final Menu menu = toolbar.getMenu();
        menu.clear();
        if (!windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
        return true;
    }
}
