// Stand-in for part of the appcompat menu code the app bundles: only the members the app's code uses.
package unnamed;

public final class OverflowMenuPresenter {
    public MenuPresenterCallback callback;
    public MenuModel menu;
}
