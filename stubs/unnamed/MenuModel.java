// Stand-in for part of the appcompat menu code the app bundles: a menu; only the members the app's code uses.
package unnamed;

import android.view.Menu;

public abstract class MenuModel implements Menu {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean allMenusAreClosing);
}
