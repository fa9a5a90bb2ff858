// Stand-in for part of the appcompat menu code the app bundles: only the members the app's code uses.
package unnamed;

import android.view.MenuItem;

public interface MenuItemCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuShown(MenuModel menu);
}
