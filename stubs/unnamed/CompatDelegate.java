// Stand-in for part of the appcompat code the app bundles: only the members the app's code uses.
package unnamed;

import android.view.Window;

public final class CompatDelegate {
    public Window window;

    public void checkCloseActionMenu(MenuModel menu) {
    }
}
