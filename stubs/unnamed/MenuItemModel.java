// Stand-in for part of the appcompat menu code the app bundles: only the type the app's code uses.
package unnamed;

public class MenuItemModel {
}
