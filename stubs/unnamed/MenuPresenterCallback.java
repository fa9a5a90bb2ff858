// Stand-in for part of the appcompat menu code the app bundles: only the members the app's code uses.
package unnamed;

public interface MenuPresenterCallback {
    void dispatchPanel(MenuModel menu, boolean closeAll);

    boolean onPreparePanel(MenuModel menu);
}
