// Stand-in for the appcompat action bar: only the members the app's code uses.
package unnamed;

public abstract class ActionBar {
    public abstract void destroy();

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void show();

    /**
     * Rebuilds the options menu; false leaves that to the window.
     */
    public boolean invalidateOptionsMenu() {
        return false;
    }
}
