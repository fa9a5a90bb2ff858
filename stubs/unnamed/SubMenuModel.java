// Stand-in for part of the appcompat menu code the app bundles: only the members the app's code uses.
package unnamed;

public abstract class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
}
