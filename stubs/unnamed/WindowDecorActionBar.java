// Stand-in for the appcompat action bar of the window decor: wraps the window's platform action bar.
package unnamed;

public final class WindowDecorActionBar extends ActionBar {
    public final android.app.ActionBar windowActionBar;

    public WindowDecorActionBar(android.app.ActionBar windowActionBar) {
        this.windowActionBar = windowActionBar;
    }

    @Override
    public void destroy() {
        // The window owns the platform action bar.
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        windowActionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void show() {
        windowActionBar.show();
    }
}
