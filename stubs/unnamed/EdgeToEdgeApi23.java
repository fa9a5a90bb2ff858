// Stand-in for the activity library's edge-to-edge of API 23-25: light status bar only, the navigation bar keeps its dark scrim.
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi23 extends EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        drawBehindBars(window, view);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        setLightBars(window, view, !statusBarIsDark, false);
    }
}
